package cn.garvadex.health.ui;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 *@Description:界面注入
 */
public final class CommonActivityInjector {

    public CommonActivityInjector(){}

    /**
     * Static setter that writes CommonActivity's public dispatchAndroidInjector field; the
     * constructor holds no state.
     */
    public static void injectFragmentInjector(CommonActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchAndroidInjector = dispatchingAndroidInjector;
    }
}
