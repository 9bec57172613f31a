package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.crop.CropListFragment;

import dagger.android.AndroidInjector;

public abstract class CropListFragmentModule {

    /**
     * Injector contract for CropListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Builder extends AndroidInjector<CropListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<CropListFragment> {
        }
    }
}
