package cn.garvadex.health.ui.diagnosis.empty;

import android.arch.lifecycle.ViewModelProvider;

public final class EmptyFragmentInjector {
    /**
     * Writes the fragment's viewModelFactory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(EmptyFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
