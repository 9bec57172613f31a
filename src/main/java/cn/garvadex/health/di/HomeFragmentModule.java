/*
 * Declares the HomeFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects each fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.home.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class HomeFragmentModule {

    public interface Subcomponent extends AndroidInjector<HomeFragment> {
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {

        }
    }

}
