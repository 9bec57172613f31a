package cn.garvadex.health.di;

import cn.garvadex.health.ui.mycontribution.MyContributionFragment;

import dagger.android.AndroidInjector;

public abstract class MyContributionFragmentModule {

    /**
     * Injector contract for MyContributionFragment; BuilderBase supplies the fragment instance to
     * inject.
     */
    public interface Builder extends AndroidInjector<MyContributionFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<MyContributionFragment> {
        }
    }
}
