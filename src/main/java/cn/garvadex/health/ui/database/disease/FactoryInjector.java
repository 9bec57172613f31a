package cn.garvadex.health.ui.database.disease;

import android.arch.lifecycle.ViewModelProvider;

public final class FactoryInjector {
    /**
     * Writes the fragment's viewModelFactory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void setViewModelFactory(DatabaseDiseaseFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
