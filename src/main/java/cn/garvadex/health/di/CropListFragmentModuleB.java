package cn.garvadex.health.di;

import cn.garvadex.health.ui.choose.crop.CropListFragment;

import dagger.android.AndroidInjector;

public abstract class CropListFragmentModuleB {

    /**
     * A second CropListFragment injector, with a builder separate from CropListFragmentModule's.
     */
    public interface Builder extends AndroidInjector<CropListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<CropListFragment> {
        }
    }
}
