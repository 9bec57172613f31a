/*
 * Supplies ArticleDao to Dagger. get() resolves the AppDatabase from its provider, hands it to
 * AppModule.provideArticleDao and checks that the DAO is non-null. No result is cached, so every
 * call asks the module, and through it the database, again.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.ArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ArticleDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // A null return throws NullPointerException carrying the message below.
  public static ArticleDao proxyProvideArticleDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideArticleDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  // The database is fetched when this runs, not when the factory is constructed.
  public static ArticleDao provideArticleDao(AppModule module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideArticleDao(module, databaseProvider.get());
  }

  public static ArticleDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ArticleDaoFactory(module, databaseProvider);
  }

  public ArticleDao createInstance() {
    return provideArticleDao(module, databaseProvider);
  }

  @Override
  public Object get() {
    return this.createInstance();
  }
}
