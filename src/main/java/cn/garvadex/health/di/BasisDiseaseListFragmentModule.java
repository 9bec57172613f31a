package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class BasisDiseaseListFragmentModule {

    /**
     * A third DiseaseListFragment injector, with a builder separate from the other two.
     */
    public interface Subcomponent extends AndroidInjector<DiseaseListFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
