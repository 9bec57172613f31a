/*
 * Declares the PasswordFragment subcomponent and its builder, through which Dagger's
 * AndroidInjector injects each such fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.password.PasswordFragment;

import dagger.android.AndroidInjector;

public abstract class PasswordFragmentModule {

    public interface Subcomponent extends AndroidInjector<PasswordFragment> {
        abstract class Builder extends AndroidInjector.Builder<PasswordFragment> {

        }
    }

}
