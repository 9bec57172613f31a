package cn.garvadex.health.ui.choose.disease;

import android.arch.lifecycle.ViewModelProvider;

public final class DiseaseListFragmentInjector {
    /**
     * Writes the fragment's factory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(DiseaseListFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
