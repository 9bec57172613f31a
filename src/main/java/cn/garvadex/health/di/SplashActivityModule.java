/*
 * Declares the SplashActivity subcomponent and its builder, through which Dagger's AndroidInjector
 * injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class SplashActivityModule {

    public interface Subcomponent extends AndroidInjector<SplashActivity> {
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

        }
    }

}
