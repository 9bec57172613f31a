/*
 * Declares a navigation contract: starting activities, adding or showing fragments by key, saving
 * and restoring state in a Bundle, back handling, an ActivityStringChecker interceptor and a
 * string result listener.
 */
package cn.garvadex.health.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface HealthNavigator {
    void setInterceptor(ActivityStringChecker interceptor);

    boolean canHandleBack();

    void saveState(Bundle outBundle);

    void restoreState(Bundle savedInstanceState);

    void startActivity(Class<? extends Activity> activity, Bundle bundle);

    void addFragment(Class<? extends Fragment> fragment, String key, Bundle bundle);

    void showFragment(Class<? extends Fragment> fragment, String key, Bundle bundle);

    void setOnResultListener(Function1<? super String,Unit> listener);
}
