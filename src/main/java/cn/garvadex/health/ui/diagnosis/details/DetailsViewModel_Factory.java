/*
 * Dagger factory for DetailsViewModel. get goes through createViewModel to newInstance, which
 * reads the repository provider on every call, so each get returns a new view model.
 */
package cn.garvadex.health.ui.diagnosis.details;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<HealthRepository2> repositoryProvider;

  public DetailsViewModel_Factory(Provider<HealthRepository2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DetailsViewModel createViewModel() {
    return newInstance(repositoryProvider);
  }

  public static DetailsViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
    return new DetailsViewModel(repositoryProvider.get());
  }

  /**
   * Only stores the provider. The provider is first read when get is called.
   */
  public static DetailsViewModel_Factory create(Provider<HealthRepository2> repositoryProvider) {
    return new DetailsViewModel_Factory(repositoryProvider);
  }

  @Override
  public DetailsViewModel get() {
    return createViewModel();
  }
}
