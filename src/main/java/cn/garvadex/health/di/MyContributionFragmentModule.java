/*
 * Declares an injector for MyContributionFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.mycontribution.MyContributionFragment;

import dagger.android.AndroidInjector;

public abstract class MyContributionFragmentModule {

    public interface Subcomponent extends AndroidInjector<MyContributionFragment> {
        abstract class Builder extends AndroidInjector.Builder<MyContributionFragment> {
        }
    }
}
