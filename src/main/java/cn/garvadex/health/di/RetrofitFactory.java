/*
 * Supplies a Retrofit instance that the module builds from an OkHttpClient and a Gson. get() calls
 * createInstance, which hands both providers to the static proxy. The proxy resolves them and
 * calls provideRetrofit, whose result is checked for null.
 */
package cn.garvadex.health.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Retrofit proxyProvideRetrofit(AppModule instance,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    // Arguments are evaluated left to right, so the OkHttpClient is resolved before the Gson; both
    // lookups are repeated on each call.
    return provideRetrofit(instance,okHttpClientProvider.get(),gsonProvider.get());
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static Retrofit provideRetrofit(AppModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module,okHttpClientProvider,gsonProvider);
  }

  public Retrofit createInstance() {
    return proxyProvideRetrofit(module, okHttpClientProvider, gsonProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
