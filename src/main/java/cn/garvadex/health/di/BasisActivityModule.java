package cn.garvadex.health.di;

import cn.garvadex.health.ui.BasisActivity;

import dagger.android.AndroidInjector;

public abstract class BasisActivityModule {

    /**
     * Injector contract for BasisActivity; BuilderBase supplies the activity instance to inject.
     */
    public interface Builder extends AndroidInjector<BasisActivity> {
        abstract class BuilderBase extends AndroidInjector.Builder<BasisActivity> {
        }
    }
}
