/*
 * Declares the CommonActivity subcomponent and the builder Dagger's AndroidInjector uses to inject
 * that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.CommonActivity;

import dagger.android.AndroidInjector;

public abstract class CommonActivityModule {

    public interface Subcomponent extends AndroidInjector<CommonActivity> {
        abstract class Builder extends AndroidInjector.Builder<CommonActivity> {

        }
    }

}
