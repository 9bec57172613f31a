package cn.garvadex.health.ui.myprofile.password;

import android.arch.lifecycle.ViewModelProvider;

public final class PasswordFragmentFactoryInjector {
    /**
     * Writes the fragment's viewModelFactory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectViewModelFactory(PasswordFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
