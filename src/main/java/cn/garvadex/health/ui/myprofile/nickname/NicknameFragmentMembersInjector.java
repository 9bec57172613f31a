/*
 * Writes the given ViewModel factory straight into NicknameFragment's public viewModelFactory
 * field.
 */
package cn.garvadex.health.ui.myprofile.nickname;

import android.arch.lifecycle.ViewModelProvider;

public final class NicknameFragmentMembersInjector {
    public static void injectViewModelFactory(NicknameFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
