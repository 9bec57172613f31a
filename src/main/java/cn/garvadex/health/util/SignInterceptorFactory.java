/*
 * Dagger factory that builds SignInterceptor instances from Gson and HealthApp providers.
 */
package cn.garvadex.health.util;

import javax.inject.Provider;

import cn.garvadex.health.HealthApp;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SignInterceptorFactory implements Factory<SignInterceptor> {
  private final Provider<Gson> gsonProvider;

  private final Provider<HealthApp> appProvider;

  public SignInterceptorFactory(Provider<Gson> gsonProvider, Provider<HealthApp> appProvider) {
    this.gsonProvider = gsonProvider;
    this.appProvider = appProvider;
  }

  public static SignInterceptor newInstance(Provider<Gson> gsonProvider,
      Provider<HealthApp> appProvider) {
    // Both providers are read on every call, and the constructor rejects a null Gson or app
    // through its Intrinsics checks.
    return new SignInterceptor(gsonProvider.get(), appProvider.get());
  }

  public static SignInterceptorFactory create(Provider<Gson> gsonProvider,
      Provider<HealthApp> appProvider) {
    return new SignInterceptorFactory(gsonProvider, appProvider);
  }

  @Override
  public SignInterceptor get() {
    return newInstance(gsonProvider, appProvider);
  }
}
