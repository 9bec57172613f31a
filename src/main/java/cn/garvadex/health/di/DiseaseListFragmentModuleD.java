package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseListFragmentModuleD {

    /**
     * A fourth DiseaseListFragment injector, with a builder separate from modules A to C.
     */
    public interface Builder extends AndroidInjector<DiseaseListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
