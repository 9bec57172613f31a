/*
 * Supplies a Gson through get(), which calls the module's provideGson with no other inputs and
 * rejects a null result.
 */
package cn.garvadex.health.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static Gson proxyProvideGson(AppModule instance) {
    return provideGson(instance);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This class keeps no cached Gson: every call asks the module again, so whether instances are
   * shared depends on the module.
   */
  public Gson createInstance() {
    return proxyProvideGson(module);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
