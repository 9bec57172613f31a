/*
 * Declares the MainActivity subcomponent and its builder, through which Dagger's AndroidInjector
 * injects the activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityModule {

    public interface Subcomponent extends AndroidInjector<MainActivity> {

        abstract class Builder extends AndroidInjector.Builder<MainActivity> {

        }
    }

}
