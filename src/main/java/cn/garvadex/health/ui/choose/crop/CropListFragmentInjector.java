package cn.garvadex.health.ui.choose.crop;

import android.arch.lifecycle.ViewModelProvider;

public final class CropListFragmentInjector {
    /**
     * Writes the fragment's factory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(CropListFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
