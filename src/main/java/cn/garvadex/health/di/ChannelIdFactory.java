/*
 * Supplies the channel id string from AppModule.provideChannelId and rejects null with a
 * NullPointerException. It holds no provider because the module method takes no input.
 */
package cn.garvadex.health.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelIdFactory implements Factory {
  private final AppModule module;

  public ChannelIdFactory(AppModule module) {
    this.module = module;
  }

  public static String provideChannelId(AppModule module) {
    return proxyProvideChannelId(module);
  }

  public static ChannelIdFactory create(AppModule module) {
    return new ChannelIdFactory(module);
  }

  public static String proxyProvideChannelId(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideChannelId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Each get() calls the module again, and nothing is stored between calls.
  public String createInstance() {
    return provideChannelId(module);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
