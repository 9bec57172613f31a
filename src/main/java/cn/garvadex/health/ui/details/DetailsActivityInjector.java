package cn.garvadex.health.ui.details;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DetailsActivityInjector {
    /**
     * Writes the activity's dispatchAndroidInjector field, which its fragments' injection reads.
     */
    public static void setDispatchAndroidInjector(DetailsActivity activity, DispatchingAndroidInjector<Fragment> injector) {
        activity.dispatchAndroidInjector = injector;
    }
}
