/*
 * Declares the app's Room database as an abstract RoomDatabase. Each abstract getter hands out the
 * data access object for one area, and a concrete subclass must supply every one of them.
 */
package cn.garvadex.health.repository;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();
    public abstract ConfigVersionDao getConfigVersionDao();
    public abstract CropDao getCropDao();
    public abstract OssSignDao getOssSignDao();
    public abstract DiseaseDao getDiseaseDao();
    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract ContributionDao getContributionDao();
    public abstract ArticleDao getArticleDao();
    public abstract MarketDao getMarketDao();
    public abstract AppPenetrateMsgDao getAppPenetrateMsgDao();
}
