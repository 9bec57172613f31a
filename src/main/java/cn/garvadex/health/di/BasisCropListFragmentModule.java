package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.crop.CropListFragment;

import dagger.android.AndroidInjector;

public abstract class BasisCropListFragmentModule {

    /**
     * A second CropListFragment injector, with a builder separate from CropListFragmentModule's.
     */
    public interface Subcomponent extends AndroidInjector<CropListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CropListFragment> {
        }
    }
}
