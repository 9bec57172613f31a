/*
 * Static helpers that assign a DiagnosisActivity's view model factory and fragment injector
 * directly to its fields. Each call overwrites the field with the given value and does nothing
 * else.
 */
package cn.garvadex.health.ui.diagnosis;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DiagnosisActivityMembersInjector {
  public static void injectViewModelFactory(DiagnosisActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(DiagnosisActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.dispatchAndroidInjector = fragmentInjector;
  }
}
