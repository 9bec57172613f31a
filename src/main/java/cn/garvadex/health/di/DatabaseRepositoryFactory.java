/*
 * Supplies a DiseaseDao built by AppModule.provideDiseaseDao from an AppDatabase taken out of the
 * injected provider. get() and getRepository() both go through the static provideRepository
 * overloads, which fetch the database and reject a null result.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.DiseaseDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseRepositoryFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DiseaseDao provideRepository(AppModule module, AppDatabase database) {
    // Fails with a NullPointerException carrying this message if the module returns null, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNull(module.provideDiseaseDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiseaseDao provideRepository(AppModule module, Provider<AppDatabase> databaseProvider) {
    // The provider is asked for the database on every call, not once at construction.
    return provideRepository(module, databaseProvider.get());
  }

  public DiseaseDao getRepository() {
    return provideRepository(module, databaseProvider);
  }

  public static DatabaseRepositoryFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryFactory(module, databaseProvider);
  }

  @Override
  public Object get() {
    return getRepository();
  }

}
