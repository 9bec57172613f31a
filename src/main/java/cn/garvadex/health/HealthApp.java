package cn.garvadex.health;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import javax.inject.Inject;

import cn.garvadex.health.push.PenetrateMessageHandler;
import cn.garvadex.health.push.ScenePushClickHandler;
import cn.garvadex.health.repository.ConfigVersionDao;
import cn.garvadex.health.util.ActivityStringChecker;
import cn.garvadex.health.util.CommonUtilKt;

import com.a.klog.KLog;
import com.umeng.message.PushAgent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

/**
 * The application: holds what the component injects (HealthAppInjector writes these fields) and
 * the chosen language.
 */
public class HealthApp extends Application implements HasActivityInjector {

    @Inject
    ScenePushClickHandler scenePushClickHandler;

    @Inject
    PenetrateMessageHandler penetrateMessageHandler;

    @Inject
    ConfigVersionDao configVersionDao;

    @Inject
    ActivityStringChecker activityStringChecker;

    @Inject
    PushAgent pushAgent;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * Written from a background thread (ConfigSaveObserver), read by later activities.
     */
    volatile String language;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.configure((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, "HealthApp");
        CommonUtilKt.initToast(this);
    }

    public void saveLanguage(String language) {
        this.language = language;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }
}
