/*
 * Assigns the given ViewModel factory directly to a DatabaseFragment's viewModelFactory field,
 * which that fragment's lazy view model lookup reads.
 */
package cn.garvadex.health.ui.database;

import android.arch.lifecycle.ViewModelProvider;

public final class DatabaseFragmentInjector {
    public static void setViewModelFactory(DatabaseFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
