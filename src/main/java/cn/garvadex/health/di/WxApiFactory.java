/*
 * Supplies an IWXAPI by resolving the Application from its provider and passing it to the module's
 * provideWxApi. get() reaches this through createInstance and the static proxy.
 */
package cn.garvadex.health.di;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WxApiFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public WxApiFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Throws a NullPointerException with the message below when the module returns null.
   */
  public static IWXAPI provideWxApi(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideWxApi(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IWXAPI proxyProvideWxApi(AppModule instance, Provider<Application> applicationProvider) {
    return provideWxApi(instance, applicationProvider.get());
  }

  public static WxApiFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new WxApiFactory(module, applicationProvider);
  }

  /**
   * Nothing is cached here, so each call repeats the Application lookup and the module call.
   */
  public IWXAPI createInstance() {
    return proxyProvideWxApi(module, applicationProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
