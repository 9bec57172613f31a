package cn.garvadex.health.di;

import com.alvatec.lib.ImageCompressor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageCompressorFactory implements Factory {
  private final AppModule module;

  public ImageCompressorFactory(AppModule module) {
    this.module = module;
  }

  public static ImageCompressor proxyProvideNbiService(AppModule instance) {
    return provideNbiService(instance);
  }

  public static ImageCompressorFactory create(AppModule module) {
    return new ImageCompressorFactory(module);
  }

  /**
   * Delegates to provideLibrary, not a method matching this factory's name. A null result throws
   * NullPointerException with the message below.
   */
  public static ImageCompressor provideNbiService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLibrary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ImageCompressor createInstance() {
    return proxyProvideNbiService(module);
  }

  /**
   * Every call asks the module again; this factory keeps no instance of its own.
   */
  @Override
  public Object get() {
    return createInstance();
  }
}
