package cn.garvadex.health.ui;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BasisActivityInjector {
    public BasisActivityInjector(){}

    /**
     * Writes the public field that getDispatchAndroidInjector later reads for fragment injection.
     */
    public static void setDispatchingAndroidInjector(BasisActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
