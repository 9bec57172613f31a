/*
 * Sets a fragment's view model factory field, which must happen before its view model is first
 * read.
 */
package cn.garvadex.health.ui.settings;

import android.arch.lifecycle.ViewModelProvider;

public final class SettingsFragmentMembersInjector {
  public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
