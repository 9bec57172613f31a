/*
 * Supplies Android Resources by resolving the Application from its provider and passing it to the
 * module's provideResources. get() reaches this through createInstance and the static proxy.
 */
package cn.garvadex.health.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ResourcesFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * A null from the module fails here with a NullPointerException and the message below.
   */
  public static Resources provideResources(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideResources(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Resources proxyProvideResources(
      AppModule instance, Provider<Application> applicationProvider) {
    return provideResources(instance, applicationProvider.get());
  }

  public static ResourcesFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ResourcesFactory(module, applicationProvider);
  }

  /**
   * Each call repeats the Application lookup and the module call, since nothing is cached in this
   * class.
   */
  public Resources createInstance() {
    return proxyProvideResources(module, applicationProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
