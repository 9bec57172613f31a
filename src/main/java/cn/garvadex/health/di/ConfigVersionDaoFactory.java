/*
 * Supplies ConfigVersionDao by feeding the AppDatabase provider into
 * AppModule.provideConfigVersionDao. get(), createInstance and the static provide method all end
 * in the same null-checked proxy call. The factory holds only the module and the provider, so each
 * get() repeats the lookup.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.ConfigVersionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigVersionDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ConfigVersionDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // If the module yields null, checkNotNull throws NullPointerException with this message instead
  // of returning the null.
  public static ConfigVersionDao proxyProvideConfigVersionDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideConfigVersionDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigVersionDao provideConfigVersionDao(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    // The provider is read here, at call time.
    return proxyProvideConfigVersionDao(module, databaseProvider.get());
  }

  public static ConfigVersionDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ConfigVersionDaoFactory(module, databaseProvider);
  }

  public ConfigVersionDao createInstance() {
    return provideConfigVersionDao(module, databaseProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
