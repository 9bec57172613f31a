/*
 * Assigns the injected view model factory to DetailsFragment. This must happen before the
 * fragment's view model is first read.
 */
package cn.garvadex.health.ui.diagnosis.details;

import android.arch.lifecycle.ViewModelProvider;

public final class DetailsFragment_MembersInjector {
  public static void injectViewModelFactory(DetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
