/*
 * Writes the given fragment injector straight into MyProfileActivity's public androidInjector
 * field.
 */
package cn.garvadex.health.ui.myprofile;

import android.support.v4.app.Fragment;

public final class MyProfileActivityMembersInjector {
    public static void injectFragmentInjector(MyProfileActivity instance, dagger.android.DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
