/*
 * Builds SearchViewModel instances for dependency injection from a repository provider and a
 * Resources provider. create wraps the two providers, and each get call goes through newInstance,
 * which asks both providers again.
 */
package cn.garvadex.health.ui.search;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

public final class SearchViewModelFactory implements Factory {
  private final javax.inject.Provider<HealthRepository2> repositoryProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public SearchViewModelFactory(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Passes the stored providers rather than values taken from them earlier, so every call
   * constructs a new SearchViewModel.
   */
  public SearchViewModel get() {
    return newInstance(repositoryProvider, resourcesProvider);
  }

  public static SearchViewModel newInstance(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SearchViewModel(repositoryProvider.get(), resourcesProvider.get());
  }

  public static SearchViewModelFactory create(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SearchViewModelFactory(repositoryProvider, resourcesProvider);
  }
}
