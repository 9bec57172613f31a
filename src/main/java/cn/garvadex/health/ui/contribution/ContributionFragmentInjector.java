/*
 * Assigns the given ViewModel factory straight to a ContributionFragment's viewModelFactory field.
 */
package cn.garvadex.health.ui.contribution;

import android.arch.lifecycle.ViewModelProvider;

public final class ContributionFragmentInjector {
    public static void setViewModelFactory(ContributionFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
