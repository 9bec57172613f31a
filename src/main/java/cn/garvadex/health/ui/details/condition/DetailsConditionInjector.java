/*
 * Assigns the injected ViewModelProvider.Factory to a fragment's public field, which must happen
 * before the fragment first reads its view model.
 */
package cn.garvadex.health.ui.details.condition;

import android.arch.lifecycle.ViewModelProvider;

public final class DetailsConditionInjector {
    public static void injectViewModelFactory(DetailsConditionFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
