package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class CommonDiseaseListFragmentModule {

    /**
     * Injector contract for DiseaseListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Subcomponent extends AndroidInjector<DiseaseListFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
