/*
 * Builds SettingsViewModel instances for dependency injection from a repository provider and a
 * Resources provider. Each get call goes through newInstance, which asks both providers again, so
 * every call yields a new view model with freshly provided dependencies.
 */
package cn.garvadex.health.ui.settings;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory {
  private final javax.inject.Provider<HealthRepository2> repositoryProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public SettingsViewModelFactory(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public SettingsViewModel get() {
    return newInstance(repositoryProvider, resourcesProvider);
  }

  public static SettingsViewModel newInstance(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    // The constructor throws on a null repository or null resources, so a provider that returns
    // null fails at this call.
    return new SettingsViewModel(repositoryProvider.get(), resourcesProvider.get());
  }

  public static SettingsViewModelFactory create(javax.inject.Provider<HealthRepository2> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SettingsViewModelFactory(repositoryProvider, resourcesProvider);
  }
}
