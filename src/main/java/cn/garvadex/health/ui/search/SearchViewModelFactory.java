package cn.garvadex.health.ui.search;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.a.c;

/**
 * Builds a SearchViewModel from the two providers. Every get() creates a new instance, so callers
 * that need one shared view model must keep it themselves.
 */
public final class SearchViewModelFactory implements c {
  private final javax.a.a_2<HealthRepository2> repositoryProvider;

  private final javax.a.a_2<Resources> resourcesProvider;

  public SearchViewModelFactory(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public SearchViewModel get() {
    return newInstance(repositoryProvider, resourcesProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  public static SearchViewModel newInstance(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    // The providers are read here, at each creation, not when the factory is constructed.
    return new SearchViewModel(repositoryProvider.b(), resourcesProvider.b());
  }

  public static SearchViewModelFactory create(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    return new SearchViewModelFactory(repositoryProvider, resourcesProvider);
  }
}
