/*
 * Sets SearchFragment's viewModelFactory; this must happen before the fragment's first view model
 * access.
 */
package cn.garvadex.health.ui.search;

import android.arch.lifecycle.ViewModelProvider;

public final class SearchFragmentInjector {

    public static void injectViewModelFactory(SearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
