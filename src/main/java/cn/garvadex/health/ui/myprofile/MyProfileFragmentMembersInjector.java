package cn.garvadex.health.ui.myprofile;

import android.arch.lifecycle.s;

/**
 * Sets the field directly, so factory must stay non-private.
 */
public final class MyProfileFragmentMembersInjector {
    public static void injectViewModelFactory(MyProfileFragment instance, s.b_2 viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
