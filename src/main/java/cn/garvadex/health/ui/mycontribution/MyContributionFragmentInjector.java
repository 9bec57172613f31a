package cn.garvadex.health.ui.mycontribution;

import android.arch.lifecycle.ViewModelProvider;

public final class MyContributionFragmentInjector {
    /**
     * Writes the fragment's viewModelFactory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(MyContributionFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
