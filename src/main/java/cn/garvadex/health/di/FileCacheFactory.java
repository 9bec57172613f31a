/*
 * Supplies CacheManager to Dagger by resolving the Application and passing it to
 * AppModule.provideFileCache, which builds a CacheManager from the app's internal and external
 * cache directories. No instance is kept, so each get() constructs a new CacheManager.
 */
package cn.garvadex.health.di;

import android.app.Application;

import cn.garvadex.health.util.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileCacheFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public FileCacheFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  // A null result raises NullPointerException with the message below. The module as written always
  // returns a newly constructed object.
  public static CacheManager proxyProvideFileCache(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFileCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheManager provideFileCache(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideFileCache(module, applicationProvider.get());
  }

  public static FileCacheFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new FileCacheFactory(module, applicationProvider);
  }

  public CacheManager createInstance() {
    return provideFileCache(module, applicationProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
