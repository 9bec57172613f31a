/*
 * Writes the given ViewModel factory straight into the fragment's package-visible factory field.
 */
package cn.garvadex.health.ui.home.history;

import android.arch.lifecycle.ViewModelProvider;

public final class HistoryFragmentInjector {
    public static void injectViewModelFactory(HistoryFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
