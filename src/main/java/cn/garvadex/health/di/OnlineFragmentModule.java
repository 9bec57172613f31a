/*
 * Declares an injector for OnlineFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.online.OnlineFragment;

import dagger.android.AndroidInjector;

public abstract class OnlineFragmentModule {

    public interface Subcomponent extends AndroidInjector<OnlineFragment> {
        abstract class Builder extends AndroidInjector.Builder<OnlineFragment> {
        }
    }
}
