/*
 * Supplies an OssSignDao. get() goes through createInstance and the static helpers, which fetch
 * the AppDatabase from its provider and pass it to the module's provideOssSignDao.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.OssSignDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContributionRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ContributionRepositoryFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null from the module fails here with a NullPointerException and the message below, rather
   * than passing into injection.
   */
  public static OssSignDao provideContributionRepository(
      AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideOssSignDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OssSignDao proxyProvideContributionRepository(
      AppModule instance, Provider<AppDatabase> databaseProvider) {
    return provideContributionRepository(instance, databaseProvider.get());
  }

  public static ContributionRepositoryFactory create(
      AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ContributionRepositoryFactory(module, databaseProvider);
  }

  /**
   * This class caches nothing, so each call fetches the database and asks the module again.
   */
  public OssSignDao createInstance() {
    return proxyProvideContributionRepository(module, databaseProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
