package cn.garvadex.health.di;

import cn.garvadex.health.ui.diagnosis.disease.DiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseFragmentModule {

    /**
     * Injector contract for DiseaseFragment; BuilderBase supplies the fragment to inject.
     */
    public interface Builder extends AndroidInjector<DiseaseFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DiseaseFragment> {
        }
    }
}
