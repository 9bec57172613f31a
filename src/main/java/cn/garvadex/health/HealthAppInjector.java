/*
 * Writes dependencies into HealthApp by assigning its fields directly, one static method per
 * field. No call checks for null or for a value already set, so each call overwrites the field
 * with whatever it is given. The fields stay at their default null until the matching method has
 * been called.
 */
package cn.garvadex.health;

import android.app.Activity;

import cn.garvadex.health.push.ScenePushClickHandler;
import cn.garvadex.health.push.PenetrateMessageHandler;
import cn.garvadex.health.repository.ConfigVersionDao;
import cn.garvadex.health.util.ActivityStringChecker;

import com.umeng.message.PushAgent;

import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns the injected dependencies to the fields of {@link HealthApp}.
 */
public final class HealthAppInjector {

    public static void injectPushReceiver(HealthApp app, ScenePushClickHandler handler) {
        app.scenePushClickHandler = handler;
    }

    public static void injectPenetrateMessageHandler(HealthApp app, PenetrateMessageHandler handler) {
        app.penetrateMessageHandler = handler;
    }

    public static void injectDataRepository(HealthApp app, ConfigVersionDao configDao) {
        app.configVersionDao = configDao;
    }

    public static void injectAppHelper(HealthApp app, ActivityStringChecker interceptor) {
        app.activityStringChecker = interceptor;
    }

    public static void injectPushAgent(HealthApp app, PushAgent pushAgent) {
        app.pushAgent = pushAgent;
    }

    /**
     * Direct assignment from this class means HealthApp's activityInjector field, like the other
     * fields set here, must be visible within the package rather than private. The generic type
     * limits it to an injector that dispatches for Activity instances.
     */
    public static void injectActivityInjector(HealthApp app,
            DispatchingAndroidInjector<Activity> injector) {
        app.activityInjector = injector;
    }
}
