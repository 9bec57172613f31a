/*
 * Builds HealthRepository instances for dependency injection from nine providers, resolving them
 * only when an instance is requested. The constructor and the static create method just store the
 * providers. get forwards them to provideInstance, which calls get on each one and passes the
 * values positionally to the HealthRepository constructor. Nothing is cached, so each get creates
 * a new repository, while sharing of the dependencies depends on each provider's scope.
 */
package cn.garvadex.health.repository;

import android.content.res.Resources;

import cn.garvadex.health.HealthApp;
import cn.garvadex.health.api.HealthApi;
import cn.garvadex.health.repository.prefs.Preferences;

import com.alvatec.lib.ImageCompressor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryProvidersFactory implements Factory<HealthRepository> {
  private final Provider<String> stringProvider;

  private final Provider<ImageCompressor> sessionProvider;

  private final Provider<HealthApp> appProvider;

  private final Provider<Preferences> repositoryProvider;

  private final Provider<HealthApi> networkProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<OssSignDao> ossSignProvider;

  private final Provider<DiseaseDao> searchProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the providers unresolved; none of them is called until get.
   */
  public RepositoryProvidersFactory(Provider<String> stringProvider, Provider<ImageCompressor> sessionProvider, Provider<HealthApp> appProvider, Provider<Preferences> repositoryProvider, Provider<HealthApi> networkProvider, Provider<AppDatabase> databaseProvider, Provider<OssSignDao> ossSignProvider, Provider<DiseaseDao> searchProvider, Provider<Resources> resourcesProvider) {
    this.stringProvider = stringProvider;
    this.sessionProvider = sessionProvider;
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.databaseProvider = databaseProvider;
    this.ossSignProvider = ossSignProvider;
    this.searchProvider = searchProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The argument order here must stay aligned with the HealthRepository constructor. When editing,
   * match positions by the declared types. A provider that throws stops construction before the
   * repository exists.
   */
  public static HealthRepository provideInstance(Provider<String> stringProvider, Provider<ImageCompressor> sessionProvider, Provider<HealthApp> appProvider, Provider<Preferences> repositoryProvider, Provider<HealthApi> networkProvider, Provider<AppDatabase> databaseProvider, Provider<OssSignDao> ossSignProvider, Provider<DiseaseDao> searchProvider, Provider<Resources> resourcesProvider) {
    return new HealthRepository(stringProvider.get(), sessionProvider.get(), appProvider.get(), repositoryProvider.get(), networkProvider.get(), databaseProvider.get(), ossSignProvider.get(), searchProvider.get(), resourcesProvider.get());
  }

  public static RepositoryProvidersFactory create(Provider<String> stringProvider, Provider<ImageCompressor> sessionProvider, Provider<HealthApp> appProvider, Provider<Preferences> repositoryProvider, Provider<HealthApi> networkProvider, Provider<AppDatabase> databaseProvider, Provider<OssSignDao> ossSignProvider, Provider<DiseaseDao> searchProvider, Provider<Resources> resourcesProvider) {
    return new RepositoryProvidersFactory(stringProvider, sessionProvider, appProvider, repositoryProvider, networkProvider, databaseProvider, ossSignProvider, searchProvider, resourcesProvider);
  }

  /**
   * Returns a new HealthRepository on every call because no result is remembered; sharing one
   * instance requires caching outside this class.
   */
  @Override
  public HealthRepository get() {
    return provideInstance(stringProvider, sessionProvider, appProvider, repositoryProvider, networkProvider, databaseProvider, ossSignProvider, searchProvider, resourcesProvider);
  }
}
