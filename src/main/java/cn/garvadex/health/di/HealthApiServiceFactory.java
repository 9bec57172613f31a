/*
 * Supplies the HealthApi service. get() takes a Retrofit from its provider and calls
 * AppModule.provideHealthApiService, which has Retrofit build the interface implementation, and
 * then checks that the result is non-null. No result is kept, so each get() has Retrofit create
 * the service again.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.api.HealthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthApiServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HealthApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static HealthApi provideHealthApiService(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit instance is resolved on each call.
    return proxyProvideHealthApiService(module, retrofitProvider.get());
  }

  // Throws NullPointerException with the message below if the module returns null.
  public static HealthApi proxyProvideHealthApiService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideHealthApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HealthApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HealthApiServiceFactory(module, retrofitProvider);
  }

  public HealthApi createInstance() {
    return provideHealthApiService(module, retrofitProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
