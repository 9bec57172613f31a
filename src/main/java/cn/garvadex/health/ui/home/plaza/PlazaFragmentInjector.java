/*
 * Writes the given ViewModel factory into viewModelFactory, which getViewModelFactory requires
 * before the view model is built.
 */
package cn.garvadex.health.ui.home.plaza;

import android.arch.lifecycle.ViewModelProvider;

public final class PlazaFragmentInjector {
    public static void injectViewModelFactory(PlazaFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
