/*
 * Supplies a PushAgent. get() calls createInstance, which resolves the Application from its
 * provider, passes it to the module's providePushAgent and fails on a null result.
 */
package cn.garvadex.health.di;

import android.app.Application;

import com.umeng.message.PushAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushAgentFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PushAgentFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Throws a NullPointerException with the message below when the module returns null.
   */
  public static PushAgent providePushAgent(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providePushAgent(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The Application is looked up at call time rather than in the constructor, so each call repeats
   * the lookup.
   */
  public static PushAgent proxyProvidePushAgent(
      AppModule instance, Provider<Application> applicationProvider) {
    return providePushAgent(instance, applicationProvider.get());
  }

  public static PushAgentFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new PushAgentFactory(module, applicationProvider);
  }

  public PushAgent createInstance() {
    return proxyProvidePushAgent(module, applicationProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
