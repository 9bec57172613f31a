/*
 * Declares the LoginActivity subcomponent and its builder, through which Dagger's AndroidInjector
 * injects the activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.login.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {

    public interface Subcomponent extends AndroidInjector<LoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {

        }
    }

}
