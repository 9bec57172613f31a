/*
 * Supplies an AppPenetrateMsgDao. get() calls createInstance, which resolves the AppDatabase from
 * its provider, passes it to the module's provideAppPenetrateMsgDao and rejects a null result.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.AppPenetrateMsgDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public UserRepositoryFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null from the module raises a NullPointerException carrying the message below.
   */
  public static AppPenetrateMsgDao provideUserRepository(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideAppPenetrateMsgDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppPenetrateMsgDao proxyProvideUserRepository(
      AppModule instance, Provider<AppDatabase> databaseProvider) {
    return provideUserRepository(instance, databaseProvider.get());
  }

  /**
   * This static creation path does the same as calling the constructor directly.
   */
  public static UserRepositoryFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new UserRepositoryFactory(module, databaseProvider);
  }

  /**
   * This class keeps no instance, so each call repeats the database lookup and the module call.
   */
  public AppPenetrateMsgDao createInstance() {
    return proxyProvideUserRepository(module, databaseProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
