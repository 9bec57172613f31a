/*
 * Provider methods that build the app's shared objects from one another. HealthApp doubles as the
 * Application, which yields the resources, cache manager, Room database, push agent and WeChat
 * handle. The database yields each DAO. The network chain turns Resources and SignInterceptor into
 * an OkHttpClient, that client plus Gson into Retrofit, and Retrofit into HealthApi. The class
 * holds no state, and each method only builds or forwards its result.
 */
package cn.garvadex.health.di;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.res.Resources;

import cn.garvadex.health.HealthApp;
import cn.garvadex.health.api.HealthApi;
import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.AppPenetrateMsgDao;
import cn.garvadex.health.repository.ArticleDao;
import cn.garvadex.health.repository.ConfigVersionDao;
import cn.garvadex.health.repository.ContributionDao;
import cn.garvadex.health.repository.CropDao;
import cn.garvadex.health.repository.DatabaseMigrations;
import cn.garvadex.health.repository.DiseaseDao;
import cn.garvadex.health.repository.MarketDao;
import cn.garvadex.health.repository.OssSignDao;
import cn.garvadex.health.repository.SearchHistoryDao;
import cn.garvadex.health.repository.UserDao;
import cn.garvadex.health.repository.prefs.MmkvPreferences;
import cn.garvadex.health.repository.prefs.Preferences;
import cn.garvadex.health.util.ActivityStringChecker;
import cn.garvadex.health.util.CacheManager;
import cn.garvadex.health.util.LoginGuard;
import cn.garvadex.health.util.SignInterceptor;

import cn.melsalin.livedata.adapter.retrofit.LiveDataCallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvatec.lib.CompressorHolder;
import com.alvatec.lib.ImageCompressor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class AppModule {

    /**
     * Exposes the app as an Application, so the other providers can depend on Application rather
     * than on HealthApp.
     */
    public Application provideApplication(HealthApp app) {
        return app;
    }

    /**
     * Returns a fixed string that is not derived from build or device data, so every consumer of
     * the channel id sees the same value.
     */
    public String provideChannelId() {
        return "demo-up0";
    }

    public Resources provideResources(Application app) {
        return app.getResources();
    }

    /**
     * Binds the Preferences interface to whatever MmkvPreferences instance is injected here.
     */
    public Preferences providePreferences(MmkvPreferences preferences) {
        return preferences;
    }

    /**
     * Passes both the internal and the external cache directory. getExternalCacheDir returns null
     * when shared storage is unavailable, and CacheManager then receives that null as is.
     */
    public CacheManager provideFileCache(Application app) {
        return new CacheManager(app.getCacheDir(), app.getExternalCacheDir());
    }

    /**
     * Gson with default settings. It is the instance provideRetrofit receives for its JSON
     * converter.
     */
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    /**
     * Room chains these single-step migrations, so a database at version 3 reaches 8 by running
     * 3-4, 4-5, 5-6, 6-7 and 7-8 in turn. No destructive fallback is set, so a version step
     * missing from this list makes Room throw when it opens an older file. DatabaseCallback only
     * adds log output.
     */
    public AppDatabase provideAppDatabase(Application app) {
        return Room.databaseBuilder(app, AppDatabase.class, "health.db")
                .addMigrations(
                        DatabaseMigrations.getMigration1To2(),
                        DatabaseMigrations.getMigration2To3(),
                        DatabaseMigrations.getMigration3To4(),
                        DatabaseMigrations.getMigration4To5(),
                        DatabaseMigrations.getMigration5To6(),
                        DatabaseMigrations.getMigration6To7(),
                        DatabaseMigrations.getMigration7To8()
                ).addCallback(new DatabaseCallback()).build();
    }

    /**
     * Each DAO provider asks the given database for its DAO, so all DAOs come from whichever
     * AppDatabase instance is passed in.
     */
    public OssSignDao provideOssSignDao(AppDatabase db) {
        return db.getOssSignDao();
    }

    public ConfigVersionDao provideConfigVersionDao(AppDatabase db) {
        return db.getConfigVersionDao();
    }

    public UserDao provideUserDao(AppDatabase db) {
        return db.getUserDao();
    }

    public AppPenetrateMsgDao provideAppPenetrateMsgDao(AppDatabase db) {
        return db.getAppPenetrateMsgDao();
    }

    public ArticleDao provideArticleDao(AppDatabase db) {
        return db.getArticleDao();
    }

    public ContributionDao provideContributionDao(AppDatabase db) {
        return db.getContributionDao();
    }

    public DiseaseDao provideDiseaseDao(AppDatabase db) {
        return db.getDiseaseDao();
    }

    public CropDao provideCropDao(AppDatabase db) {
        return db.getCropDao();
    }

    public SearchHistoryDao provideSearchHistoryDao(AppDatabase db) {
        return db.getSearchHistoryDao();
    }

    public MarketDao provideMarketDao(AppDatabase db) {
        return db.getMarketDao();
    }

    /**
     * Returns the compressor held by the CompressorHolder singleton instead of creating a new one.
     */
    public ImageCompressor provideLibrary() {
        return CompressorHolder.INSTANCE.getCompressor();
    }

    /**
     * Binds the ActivityStringChecker interface to LoginGuard.
     */
    public ActivityStringChecker provideInterceptor(LoginGuard interceptor) {
        return interceptor;
    }

    /**
     * Retrofit builds the HealthApi implementation from the interface's method annotations.
     */
    public HealthApi provideHealthApiService(Retrofit retrofit) {
        return retrofit.create(HealthApi.class);
    }

    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // The base URL comes from the system property health.api.url and falls back to a fixed
        // default when the property is unset. Retrofit asks converter factories in the order they
        // were registered, so the scalars converter claims String and primitive bodies before Gson
        // handles everything else. The LiveData adapter lets HealthApi methods return LiveData.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("health.api.url", "https://api.example"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(LiveDataCallAdapterFactory.Companion.create())
                .build();
    }

    public OkHttpClient provideOkHttpClient(
            Resources resources,
            SignInterceptor interceptor
    ) {
        // Interceptors run in the order they are added. The language header is attached first, so
        // SignInterceptor already sees it on the request. Connect and read timeouts are 5 seconds
        // each, and OkHttp retries on connection failures.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加语言请求头
        builder.addInterceptor(new LanguageInterceptor(resources));
        //设置请求拦截器
        builder.addInterceptor(interceptor);
        //设置超时时间
        builder.connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS);
        //重试失败接口
        builder.retryOnConnectionFailure(true);

        // A new client is built on each call, and it does not share a connection pool with any
        // other client.
        return builder.build();

    }

    /**
     * The third argument turns on signature checking. The same app id is then registered before
     * the handle is returned.
     */
    public IWXAPI provideWxApi(Application app) {
        IWXAPI api = WXAPIFactory.createWXAPI(
                app, "YOUR_WECHAT_APP_ID", true
        );
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }

    /**
     * Returns the push SDK's shared agent for this application rather than constructing one.
     */
    public PushAgent providePushAgent(Application app) {
        return PushAgent.getInstance(app);
    }
}
