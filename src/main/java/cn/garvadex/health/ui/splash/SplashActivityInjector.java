package cn.garvadex.health.ui.splash;

import android.arch.lifecycle.ViewModelProvider;

/**
 * Writes the view model factory into a SplashActivity; this must happen before onCreate reads the
 * view model.
 */
public final class SplashActivityInjector {

    public static void injectFactory(SplashActivity activity, ViewModelProvider.Factory factory) {
        activity.factory = factory;
    }
}
