/*
 * Writes the given ViewModel factory straight into the factory field of a MyProfileFragment.
 */
package cn.garvadex.health.ui.myprofile;

import android.arch.lifecycle.ViewModelProvider;

public final class MyProfileFragmentMembersInjector {
    public static void injectViewModelFactory(MyProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
