/*
 * Supplies a UserDao by fetching the AppDatabase from its provider and passing it to the module's
 * provideUserDao. get() reaches this through createInstance and the static proxy.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Fails with a NullPointerException and the message below if the module returns null.
   */
  public static UserDao provideSettingsRepository(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideUserDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The database is looked up on each call rather than at construction, because the constructor
   * only stores references.
   */
  public static UserDao proxyProvideSettingsRepository(AppModule instance,
      Provider<AppDatabase> databaseProvider) {
    return provideSettingsRepository(instance, databaseProvider.get());
  }

  public static SettingsRepositoryFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new SettingsRepositoryFactory(module, databaseProvider);
  }

  public UserDao createInstance() {
    return proxyProvideSettingsRepository(module, databaseProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
