package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseListFragmentModule {

    /**
     * Injector contract for DiseaseListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Builder extends AndroidInjector<DiseaseListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DiseaseListFragment> {
        }
    }
}
