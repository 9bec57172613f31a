/*
 * Dagger factory for DiagnosisViewModel. get goes through createViewModel to newInstance, which
 * reads both providers and calls the constructor. The providers are read on every call, so each
 * get builds a new view model from whatever the providers currently return.
 */
package cn.garvadex.health.ui.diagnosis;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosisViewModel_Factory implements Factory<DiagnosisViewModel> {
  private final Provider<HealthRepository2> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public DiagnosisViewModel_Factory(Provider<HealthRepository2> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public DiagnosisViewModel createViewModel() {
    return newInstance(repositoryProvider, resourcesProvider);
  }

  public static DiagnosisViewModel newInstance(Provider<HealthRepository2> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new DiagnosisViewModel(repositoryProvider.get(), resourcesProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers. Nothing is read from them until get is
   * called.
   */
  public static DiagnosisViewModel_Factory create(Provider<HealthRepository2> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new DiagnosisViewModel_Factory(repositoryProvider, resourcesProvider);
  }

  @Override
  public DiagnosisViewModel get() {
    return createViewModel();
  }
}
