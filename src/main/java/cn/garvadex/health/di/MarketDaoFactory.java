package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.MarketDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MarketDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public MarketDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Takes the MarketDao from provideMarketDao. A null result makes checkNotNull throw
   * NullPointerException instead of passing null on to callers.
   */
  public static MarketDao provideAppRepository(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideMarketDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The database is fetched from the provider on each call, so whether DAOs share one AppDatabase
   * depends on how that provider is scoped.
   */
  public static MarketDao proxyProvideAppRepository(
      AppModule instance, Provider<AppDatabase> databaseProvider) {
    return provideAppRepository(instance, databaseProvider.get());
  }

  public static MarketDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new MarketDaoFactory(module, databaseProvider);
  }

  public MarketDao createInstance() {
    return proxyProvideAppRepository(module, databaseProvider);
  }

  /**
   * No caching here; each get() repeats the module call.
   */
  @Override
  public Object get() {
    return createInstance();
  }
}
