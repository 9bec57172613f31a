package cn.garvadex.health.ui.database;

import android.support.v4.app.Fragment;

public final class DatabaseActivityInjector {
    /**
     * Writes the injector straight into the activity field with no check on the value.
     */
    public static void injectFragmentInjector(DatabaseActivity activity, dagger.android.c<Fragment> injector) {
        activity.fragmentInjector = injector;
    }
}
