/*
 * Supplies an OkHttpClient that the module builds from Android Resources and a SignInterceptor.
 * get() delegates to createInstance, which passes both providers to the static proxy. The proxy
 * resolves them and calls provideOkHttpClient, and the result is checked for null.
 */
package cn.garvadex.health.di;

import android.content.res.Resources;
import cn.garvadex.health.util.SignInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SignInterceptor> interceptorProvider;

  public OkHttpClientFactory(
      AppModule module,
      Provider<Resources> resourcesProvider,
      Provider<SignInterceptor> interceptorProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * A null from the module triggers a NullPointerException with the message below.
   */
  public static OkHttpClient provideOkHttpClient(
      AppModule instance, Resources resources, SignInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(resources, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      AppModule instance, Provider<Resources> resourcesProvider, Provider<SignInterceptor> interceptorProvider) {
    // Java evaluates arguments left to right, so Resources is resolved before the SignInterceptor;
    // both lookups are repeated on every call.
    return provideOkHttpClient(instance, resourcesProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClientFactory create(
      AppModule module,
      Provider<Resources> resourcesProvider,
      Provider<SignInterceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, resourcesProvider, interceptorProvider);
  }

  /**
   * No client is kept here, so each call asks the module for a client.
   */
  public OkHttpClient createInstance() {
    return proxyProvideOkHttpClient(module, resourcesProvider, interceptorProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
