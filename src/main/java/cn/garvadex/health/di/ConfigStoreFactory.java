/*
 * Supplies an ActivityStringChecker on request. get() calls createInstance, which resolves a
 * LoginGuard from its provider, hands it to the module's provideInterceptor and rejects a null
 * result.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.util.ActivityStringChecker;
import cn.garvadex.health.util.LoginGuard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory {
  private final AppModule module;

  private final Provider<LoginGuard> appConfigProvider;

  public ConfigStoreFactory(AppModule module, Provider<LoginGuard> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * If the module returns null, this throws a NullPointerException carrying the message below, so
   * callers never receive a null checker.
   */
  public static ActivityStringChecker provideConfigStore(AppModule instance, LoginGuard appConfig) {
    return Preconditions.checkNotNull(
        instance.provideInterceptor(appConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The LoginGuard is resolved here at call time, so every call makes a new provider lookup.
   */
  public static ActivityStringChecker proxyProvideConfigStore(
      AppModule instance, Provider<LoginGuard> appConfigProvider) {
    return provideConfigStore(instance, appConfigProvider.get());
  }

  public static ConfigStoreFactory create(AppModule module, Provider<LoginGuard> appConfigProvider) {
    return new ConfigStoreFactory(module, appConfigProvider);
  }

  public ActivityStringChecker createInstance() {
    return proxyProvideConfigStore(module, appConfigProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
