package cn.garvadex.health.ui.settings;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.a.c;

/**
 * Creates a SettingsViewModel. Every get() builds a new instance, so sharing one instance is up to
 * the caller.
 */
public final class SettingsViewModelFactory implements c {
  private final javax.a.a_2<HealthRepository2> repositoryProvider;

  private final javax.a.a_2<Resources> resourcesProvider;

  public SettingsViewModelFactory(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public SettingsViewModel get() {
    return newInstance(repositoryProvider, resourcesProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  public static SettingsViewModel newInstance(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    // Both providers are read at each creation, not in the constructor, so each view model gets
    // what they supply at that moment.
    return new SettingsViewModel(repositoryProvider.b(), resourcesProvider.b());
  }

  public static SettingsViewModelFactory create(javax.a.a_2<HealthRepository2> repositoryProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    return new SettingsViewModelFactory(repositoryProvider, resourcesProvider);
  }
}
