/*
 * Sets up the app process once at start: logging, toasts, key-value storage and the outside SDKs
 * first, then the Dagger component fills the injected fields. The injected push agent then gets
 * its click and message handlers and registers. Lifecycle callbacks are installed so later
 * activities and fragments are injected as they are created. Finally the saved language is loaded
 * on a background thread. The order matters: the injected fields are null until the inject call,
 * so any use of them must come after it.
 */
package cn.garvadex.health;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

import cn.garvadex.health.di.DaggerAppComponent;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.push.PenetrateMessageHandler;
import cn.garvadex.health.push.ScenePushClickHandler;
import cn.garvadex.health.repository.ConfigVersionDao;
import cn.garvadex.health.repository.model.Config;
import cn.garvadex.health.util.ActivityStringChecker;
import cn.garvadex.health.util.CommonUtilKt;

import cn.melsalin.thread.AsyncExecutor;

import com.a.klog.KLog;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.tencent.bugly.Bugly;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zxy.tiny.Tiny;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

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

    /**
     * Returned by activityInjector(). AndroidInjection.inject(activity) finds the Application's
     * HasActivityInjector and uses this dispatcher to inject each activity.
     */
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * Written from a background thread (ConfigSaveObserver), read by later activities.
     */
    volatile String language;

    @Override
    public void onCreate() {
        super.onCreate();
        // Tests one bit of the manifest flags. For example, a debuggable build has that bit set,
        // so debug is true and verbose logging is on for KLog, UMeng and Bugly.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        KLog.configure(debug, "HealthApp");
        CommonUtilKt.initToast(this);
        // Before injection: the preferences the component builds open the default MMKV.
        MMKV.initialize(this);
        // The outside SDKs the injected objects and the screens call; their keys are settings
        // (res/values/start.xml).
        UMConfigure.setLogEnabled(debug);
        UMConfigure.init(this, getString(R.string.umeng_app_key), getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE, getString(R.string.umeng_message_secret));
        Bugly.init(this, getString(R.string.bugly_app_id), debug);
        FeedbackAPI.init(this, getString(R.string.feedback_app_key), getString(R.string.feedback_app_secret));
        Tiny.getInstance().init(this);

        // Fills the fields above. It must run before the pushAgent and configVersionDao uses
        // below, or they would throw NullPointerException.
        DaggerAppComponent.builder().application(this).build().inject(this);

        // Both handlers are attached before register, so pushes that arrive once registration
        // succeeds already have somewhere to go.
        pushAgent.setNotificationClickHandler(scenePushClickHandler);
        pushAgent.setMessageHandler(penetrateMessageHandler);
        // Registration runs asynchronously. Neither outcome changes app state; success and failure
        // are only logged, and startup continues either way.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                CommonUtilKt.logDebug("push device token " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                CommonUtilKt.logError("push register failed " + code + ": " + message);
            }
        });

        // Registered in onCreate, before any activity exists, so every activity's creation passes
        // through these callbacks.
        registerActivityLifecycleCallbacks(new InjectingCallbacks());

        // The language chosen in the settings, read off the main thread; later activities apply
        // it from saveLanguage's value.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null config, or a config with no language, leaves the language field null and
                // the locale unchanged.
                Config config = configVersionDao.loadConfig();
                if (config != null && config.getLanguage() != null) {
                    // The volatile write makes the value visible to main-thread readers once
                    // stored.
                    saveLanguage(config.getLanguage());
                    CommonUtilKt.setLanguage(HealthApp.this, config.getLanguage());
                }
            }
        });
    }

    /**
     * Injects the activities the component knows (those marked SubcomponentMarker or hosting
     * injected fragments) as they are created, inside their super.onCreate and so before they
     * read what is injected; in each FragmentActivity, the fragments marked SubcomponentMarker
     * (nested ones too) before they attach.
     */
    private static final class InjectingCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // An activity that is neither marked nor a fragment-injector host is not injected at
            // all, so its @Inject fields stay null.
            if (activity instanceof SubcomponentMarker || activity instanceof HasSupportFragmentInjector) {
                AndroidInjection.inject(activity);
            }
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                                // Unmarked fragments are skipped, even when their activity was
                                // injected.
                                if (f instanceof SubcomponentMarker) {
                                    AndroidSupportInjection.inject(f);
                                }
                            }
                        }, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Public and unguarded, so any caller may overwrite the value at any time. onCreate passes
     * only non-null values.
     */
    public void saveLanguage(String language) {
        this.language = language;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }
}
