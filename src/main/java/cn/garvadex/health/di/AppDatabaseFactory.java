/*
 * Supplies AppDatabase to Dagger. get() resolves the Application from its provider and passes it
 * to AppModule.provideAppDatabase, which builds the Room database with its migrations and
 * callback. Nothing is cached here, so every get() builds a fresh database object over the same
 * file.
 */
package cn.garvadex.health.di;

import android.app.Application;

import cn.garvadex.health.repository.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDatabaseFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  // Throws NullPointerException with the message below if the module returns null.
  public static AppDatabase proxyProvideAppDatabase(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabase provideAppDatabase(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is read from the provider on each call, not when the factory is built.
    return proxyProvideAppDatabase(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  public AppDatabase createInstance() {
    return provideAppDatabase(module, applicationProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
