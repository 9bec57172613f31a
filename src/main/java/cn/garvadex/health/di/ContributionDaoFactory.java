/*
 * Supplies ContributionDao to Dagger. createInstance passes the module and the AppDatabase
 * provider to the static provideContributionDao, which reads the database and calls
 * AppModule.provideContributionDao through a null check. Nothing is stored between calls.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.ContributionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContributionDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ContributionDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // Static, so a DAO can be obtained from a given module and database without a factory instance.
  // A null result throws NullPointerException with the message below.
  public static ContributionDao proxyProvideContributionDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideContributionDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContributionDao provideContributionDao(AppModule module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideContributionDao(module, databaseProvider.get());
  }

  // Equivalent to calling the constructor directly.
  public static ContributionDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ContributionDaoFactory(module, databaseProvider);
  }

  public ContributionDao createInstance() {
    return provideContributionDao(module, databaseProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
