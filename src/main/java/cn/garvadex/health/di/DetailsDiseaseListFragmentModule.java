package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsDiseaseListFragmentModule {

    /**
     * A fourth DiseaseListFragment injector, with a builder separate from modules A to C.
     */
    public interface Subcomponent extends AndroidInjector<DiseaseListFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
