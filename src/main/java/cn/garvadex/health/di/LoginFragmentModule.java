/*
 * Declares the LoginFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects the fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.login.LoginFragment;

import dagger.android.AndroidInjector;

public abstract class LoginFragmentModule {

    public interface Subcomponent extends AndroidInjector<LoginFragment> {
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {

        }
    }

}
