/*
 * Assigns the given Fragment dispatching injector directly to a DatabaseActivity's
 * dispatchAndroidInjector field.
 */
package cn.garvadex.health.ui.database;

import android.support.v4.app.Fragment;

public final class DatabaseActivityInjector {
    public static void setFragmentInjector(DatabaseActivity activity, dagger.android.DispatchingAndroidInjector<Fragment> injector) {
        activity.dispatchAndroidInjector = injector;
    }
}
