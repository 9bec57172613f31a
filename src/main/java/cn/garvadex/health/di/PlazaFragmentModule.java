/*
 * Declares the PlazaFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects that fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.home.plaza.PlazaFragment;

import dagger.android.AndroidInjector;

public abstract class PlazaFragmentModule {

    public interface Subcomponent extends AndroidInjector<PlazaFragment> {
        abstract class Builder extends AndroidInjector.Builder<PlazaFragment> {

        }
    }

}
