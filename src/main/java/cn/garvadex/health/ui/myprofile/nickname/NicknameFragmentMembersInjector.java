package cn.garvadex.health.ui.myprofile.nickname;

import android.arch.lifecycle.s;

/**
 * Sets the field directly, so viewModelFactory must stay non-private.
 */
public final class NicknameFragmentMembersInjector {
    public static void injectViewModelFactory(NicknameFragment instance, s.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
