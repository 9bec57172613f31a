/*
 * Stores the given fragment injector in a LoginActivity's dispatchAndroidInjector field and does
 * nothing else.
 */
package cn.garvadex.health.ui.login;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class LoginActivityMembersInjector {

    public static void injectFragmentInjector(LoginActivity loginActivity,
                                              DispatchingAndroidInjector<Fragment> fragmentInjector) {
        // This is a plain field write, so a null loginActivity throws NullPointerException.
        loginActivity.dispatchAndroidInjector = fragmentInjector;
    }

}
