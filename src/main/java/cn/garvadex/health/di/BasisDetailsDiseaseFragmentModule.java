package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class BasisDetailsDiseaseFragmentModule {

    /**
     * A second DetailsDiseaseFragment injector, with a builder separate from
     * DetailsDiseaseFragmentModule's own.
     */
    public interface Subcomponent extends AndroidInjector<DetailsDiseaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsDiseaseFragment> {
        }
    }
}
