/*
 * Sets a LoginFragment's viewModelFactory field to the given ViewModelProvider.Factory through a
 * static call.
 */
package cn.garvadex.health.ui.login;

import android.arch.lifecycle.ViewModelProvider;

public final class LoginFragmentMembersInjector {

    public static void injectViewModelFactory(LoginFragment loginFragment, ViewModelProvider.Factory factory) {
        loginFragment.viewModelFactory = factory;
    }

}
