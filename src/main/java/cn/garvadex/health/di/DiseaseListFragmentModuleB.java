package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseListFragmentModuleB {

    /**
     * A second DiseaseListFragment injector, with a builder distinct from
     * DiseaseListFragmentModule's.
     */
    public interface Builder extends AndroidInjector<DiseaseListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
