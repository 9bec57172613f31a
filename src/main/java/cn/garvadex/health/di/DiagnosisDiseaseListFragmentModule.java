package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DiagnosisDiseaseListFragmentModule {

    /**
     * A second DiseaseListFragment injector, with a builder distinct from
     * DiseaseListFragmentModule's.
     */
    public interface Subcomponent extends AndroidInjector<DiseaseListFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
