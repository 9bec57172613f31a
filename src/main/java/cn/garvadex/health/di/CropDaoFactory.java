/*
 * Supplies CropDao by resolving AppDatabase from its provider and passing it to
 * AppModule.provideCropDao, with a null check on the result. Each get() repeats these steps, since
 * nothing is cached.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.CropDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public CropDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // Throws NullPointerException with the message below when the module returns null.
  public static CropDao proxyProvideCropDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideCropDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Unwraps the provider before calling the module, so the database is obtained on each call
  // rather than once.
  public static CropDao provideCropDao(AppModule module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideCropDao(module, databaseProvider.get());
  }

  public static CropDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new CropDaoFactory(module, databaseProvider);
  }

  public CropDao createInstance() {
    return provideCropDao(module, databaseProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
