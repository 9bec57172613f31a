package cn.garvadex.health.ui.mine;

import android.arch.lifecycle.ViewModelProvider;

public final class MineFragmentFactoryInjector {
    /**
     * Writes the fragment's viewModelFactory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(MineFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
