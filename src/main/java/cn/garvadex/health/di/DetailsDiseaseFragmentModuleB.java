package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsDiseaseFragmentModuleB {

    /**
     * A second DetailsDiseaseFragment injector, with a builder separate from
     * DetailsDiseaseFragmentModule's own.
     */
    public interface Builder extends AndroidInjector<DetailsDiseaseFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DetailsDiseaseFragment> {
        }
    }
}
