/*
 * Supplies a SearchHistoryDao. get() goes through createInstance and the static proxy, which
 * fetches the AppDatabase from its provider and hands it to the module's provideSearchHistoryDao.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SearchRepositoryFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null DAO from the module raises a NullPointerException with the message below instead of
   * being injected.
   */
  public static SearchHistoryDao provideSearchRepository(
      AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideSearchHistoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchHistoryDao proxyProvideSearchRepository(
      AppModule instance, Provider<AppDatabase> databaseProvider) {
    return provideSearchRepository(instance, databaseProvider.get());
  }

  public static SearchRepositoryFactory create(
      AppModule module, Provider<AppDatabase> databaseProvider) {
    return new SearchRepositoryFactory(module, databaseProvider);
  }

  /**
   * No DAO is cached here, so every call fetches the database and asks the module again.
   */
  public SearchHistoryDao createInstance() {
    return proxyProvideSearchRepository(module, databaseProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
