/*
 * Builds HealthRepository2 instances for dependency injection by holding seventeen providers and
 * resolving them only when an instance is requested. The constructor and the static create method
 * only store the providers. get delegates to the static provideInstance, which calls get on each
 * provider and passes the results to the HealthRepository2 constructor in a fixed positional
 * order. No instance is cached here, so every get call constructs a fresh repository; whether its
 * dependencies are shared depends on how each provider is scoped.
 */
package cn.garvadex.health.repository;

import android.content.res.Resources;

import cn.garvadex.health.HealthApp;
import cn.garvadex.health.api.HealthApi;
import cn.garvadex.health.repository.prefs.Preferences;
import cn.garvadex.health.util.CacheManager;

import com.alvatec.lib.ImageCompressor;
import com.umeng.message.PushAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepositoryFactory implements Factory<HealthRepository2> {
  /**
   * Each provider field stays unresolved until get runs, so creating the factory constructs none
   * of the dependencies it refers to.
   */
  private final Provider<HealthApp> appProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ImageCompressor> imageCompressorProvider;

  private final Provider<HealthApi> healthApiProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ConfigVersionDao> configVersionDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<CropDao> cropDaoProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DiseaseDao> diseaseDaoProvider;

  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private final Provider<ContributionDao> contributionDaoProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<MarketDao> marketDaoProvider;

  /**
   * Supplies the AppPenetrateMsgDao, which is passed as the sixteenth HealthRepository2
   * constructor argument.
   */
  private final Provider<AppPenetrateMsgDao> msgCountDaoProvider;

  private final Provider<PushAgent> pushAgentProvider;

  /**
   * Stores each provider without calling it, so a provider that fails is only noticed on the first
   * get.
   */
  public AppRepositoryFactory(Provider<HealthApp> appProvider, Provider<CacheManager> cacheManagerProvider, Provider<Preferences> preferencesProvider, Provider<ImageCompressor> imageCompressorProvider, Provider<HealthApi> healthApiProvider, Provider<AppDatabase> databaseProvider, Provider<ConfigVersionDao> configVersionDaoProvider, Provider<UserDao> userDaoProvider, Provider<CropDao> cropDaoProvider, Provider<Resources> resourcesProvider, Provider<DiseaseDao> diseaseDaoProvider, Provider<SearchHistoryDao> searchHistoryDaoProvider, Provider<ContributionDao> contributionDaoProvider, Provider<ArticleDao> articleDaoProvider, Provider<MarketDao> marketDaoProvider, Provider<AppPenetrateMsgDao> msgCountDaoProvider, Provider<PushAgent> pushAgentProvider) {
    this.appProvider = appProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.imageCompressorProvider = imageCompressorProvider;
    this.healthApiProvider = healthApiProvider;
    this.databaseProvider = databaseProvider;
    this.configVersionDaoProvider = configVersionDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.cropDaoProvider = cropDaoProvider;
    this.resourcesProvider = resourcesProvider;
    this.diseaseDaoProvider = diseaseDaoProvider;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
    this.contributionDaoProvider = contributionDaoProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.marketDaoProvider = marketDaoProvider;
    this.msgCountDaoProvider = msgCountDaoProvider;
    this.pushAgentProvider = pushAgentProvider;
  }

  /**
   * Resolves the providers left to right and hands the values to HealthRepository2 in the same
   * positional order. Adding or reordering a HealthRepository2 constructor parameter means
   * changing this call, these parameter lists and create together. A provider that throws aborts
   * construction before the repository exists.
   */
  public static HealthRepository2 provideInstance(Provider<HealthApp> appProvider, Provider<CacheManager> cacheManagerProvider, Provider<Preferences> preferencesProvider, Provider<ImageCompressor> imageCompressorProvider, Provider<HealthApi> healthApiProvider, Provider<AppDatabase> databaseProvider, Provider<ConfigVersionDao> configVersionDaoProvider, Provider<UserDao> userDaoProvider, Provider<CropDao> cropDaoProvider, Provider<Resources> resourcesProvider, Provider<DiseaseDao> diseaseDaoProvider, Provider<SearchHistoryDao> searchHistoryDaoProvider, Provider<ContributionDao> contributionDaoProvider, Provider<ArticleDao> articleDaoProvider, Provider<MarketDao> marketDaoProvider, Provider<AppPenetrateMsgDao> msgCountDaoProvider, Provider<PushAgent> pushAgentProvider) {
    return new HealthRepository2(appProvider.get(), cacheManagerProvider.get(), preferencesProvider.get(), imageCompressorProvider.get(), healthApiProvider.get(), databaseProvider.get(), configVersionDaoProvider.get(), userDaoProvider.get(), cropDaoProvider.get(), resourcesProvider.get(), diseaseDaoProvider.get(), searchHistoryDaoProvider.get(), contributionDaoProvider.get(), articleDaoProvider.get(), marketDaoProvider.get(), msgCountDaoProvider.get(), pushAgentProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers can obtain the factory without calling new.
   */
  public static AppRepositoryFactory create(Provider<HealthApp> appProvider, Provider<CacheManager> cacheManagerProvider, Provider<Preferences> preferencesProvider, Provider<ImageCompressor> imageCompressorProvider, Provider<HealthApi> healthApiProvider, Provider<AppDatabase> databaseProvider, Provider<ConfigVersionDao> configVersionDaoProvider, Provider<UserDao> userDaoProvider, Provider<CropDao> cropDaoProvider, Provider<Resources> resourcesProvider, Provider<DiseaseDao> diseaseDaoProvider, Provider<SearchHistoryDao> searchHistoryDaoProvider, Provider<ContributionDao> contributionDaoProvider, Provider<ArticleDao> articleDaoProvider, Provider<MarketDao> marketDaoProvider, Provider<AppPenetrateMsgDao> msgCountDaoProvider, Provider<PushAgent> pushAgentProvider) {
    return new AppRepositoryFactory(appProvider, cacheManagerProvider, preferencesProvider, imageCompressorProvider, healthApiProvider, databaseProvider, configVersionDaoProvider, userDaoProvider, cropDaoProvider, resourcesProvider, diseaseDaoProvider, searchHistoryDaoProvider, contributionDaoProvider, articleDaoProvider, marketDaoProvider, msgCountDaoProvider, pushAgentProvider);
  }

  /**
   * Nothing here remembers the result, so each call yields a distinct HealthRepository2; sharing
   * one repository requires caching outside this class.
   */
  @Override
  public HealthRepository2 get() {
    return provideInstance(appProvider, cacheManagerProvider, preferencesProvider, imageCompressorProvider, healthApiProvider, databaseProvider, configVersionDaoProvider, userDaoProvider, cropDaoProvider, resourcesProvider, diseaseDaoProvider, searchHistoryDaoProvider, contributionDaoProvider, articleDaoProvider, marketDaoProvider, msgCountDaoProvider, pushAgentProvider);
  }
}
