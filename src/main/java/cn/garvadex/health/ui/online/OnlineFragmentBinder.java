/*
 * Writes the given ViewModel factory straight into the fragment's field, so the fragment can build
 * its view model from it.
 */
package cn.garvadex.health.ui.online;

import android.arch.lifecycle.ViewModelProvider;

public final class OnlineFragmentBinder {

    /**
     * 注入 ViewModel 工厂
     */
    public static void setViewModelFactory(OnlineFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
