/*
 * Supplies the Application binding. get() resolves HealthApp from its provider and passes it
 * through AppModule.provideApplication, which returns the same object typed as Application, and
 * then checks that it is non-null. Each call repeats the lookup, so the result is whatever the
 * HealthApp provider yields.
 */
package cn.garvadex.health.di;

import android.app.Application;

import cn.garvadex.health.HealthApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationFactory implements Factory {
  private final AppModule module;

  private final Provider<HealthApp> healthAppProvider;

  public ApplicationFactory(AppModule module, Provider<HealthApp> healthAppProvider) {
    this.module = module;
    this.healthAppProvider = healthAppProvider;
  }

  // A null return throws NullPointerException carrying the message below.
  public static Application proxyProvideApplication(AppModule instance, HealthApp app) {
    return Preconditions.checkNotNull(instance.provideApplication(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Application provideApplication(AppModule module,
      Provider<HealthApp> healthAppProvider) {
    return proxyProvideApplication(module, healthAppProvider.get());
  }

  public static ApplicationFactory create(AppModule module,
      Provider<HealthApp> healthAppProvider) {
    return new ApplicationFactory(module, healthAppProvider);
  }

  // Used by get(). It delegates to the static form, which reads the provider at call time.
  public Application createInstance() {
    return provideApplication(module, healthAppProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
