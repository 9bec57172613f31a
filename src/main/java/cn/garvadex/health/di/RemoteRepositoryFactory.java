/*
 * Supplies a Preferences instance by resolving an MmkvPreferences from its provider and passing it
 * to the module's providePreferences. get() reaches this through createInstance and the static
 * proxy.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.prefs.MmkvPreferences;
import cn.garvadex.health.repository.prefs.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<MmkvPreferences> remoteDataSourceProvider;

  /**
   * The constructor only stores the two references; nothing is resolved until get() is called.
   */
  public RemoteRepositoryFactory(
      AppModule module, Provider<MmkvPreferences> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * Returns whatever the module gives back, typed as Preferences; a null result raises a
   * NullPointerException with the message below.
   */
  public static Preferences provideRemoteRepository(
      AppModule instance, MmkvPreferences remoteDataSource) {
    return Preconditions.checkNotNull(
        instance.providePreferences(remoteDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The MmkvPreferences provider is queried on each call, and this class caches neither the
   * provider's value nor the result.
   */
  public static Preferences proxyProvideRemoteRepository(
      AppModule instance, Provider<MmkvPreferences> remoteDataSourceProvider) {
    return provideRemoteRepository(instance, remoteDataSourceProvider.get());
  }

  public static RemoteRepositoryFactory create(
      AppModule module, Provider<MmkvPreferences> remoteDataSourceProvider) {
    return new RemoteRepositoryFactory(module, remoteDataSourceProvider);
  }

  public Preferences createInstance() {
    return proxyProvideRemoteRepository(module, remoteDataSourceProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
