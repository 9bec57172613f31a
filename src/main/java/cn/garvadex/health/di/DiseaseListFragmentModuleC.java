package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseListFragmentModuleC {

    /**
     * A third DiseaseListFragment injector, with a builder separate from the other two.
     */
    public interface Builder extends AndroidInjector<DiseaseListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
