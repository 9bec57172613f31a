package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.crop.CropListFragment;

import dagger.android.AndroidInjector;

public abstract class CommonCropListFragmentModule {

    /**
     * Injector contract for CropListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Subcomponent extends AndroidInjector<CropListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CropListFragment> {
        }
    }
}
