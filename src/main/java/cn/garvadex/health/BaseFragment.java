package cn.garvadex.health;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.garvadex.health.util.KeyboardUtilKt;

/**
 * Base of the app's fragments: navigation, loading and permissions go to the host
 * {@link BaseActivity}. The static methods stand for the Kotlin default-argument forms that Java
 * callers call.
 */
public abstract class BaseFragment extends Fragment {

    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    public void goBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void startActivityWithArgs(Class<? extends Activity> activity, Bundle args) {
        // A fragment that has left its activity (a delayed start after its screen closed) starts
        // nothing, as goBack does nothing then.
        BaseActivity host = host();
        if (host != null) {
            host.startActivityWithArgs(activity, args);
        }
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle args) {
        startActivityWithArgs(activity, args);
    }

    public void startActivity(Class<? extends Activity> activity, Bundle args) {
        startActivityWithArgs(activity, args);
    }

    public static void showFragment$default(BaseFragment fragment, Class<? extends Fragment> target,
                                            String key, Bundle bundle, int mask, Object marker) {
        BaseActivity.showFragment$default(fragment.host(), target, key, bundle, mask, marker);
    }

    public void showLoading() {
        loading(true, true);
    }

    public void showLoading(boolean show) {
        loading(show, true);
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void loading(boolean show, boolean cancelable) {
        BaseActivity activity = host();
        if (activity != null) {
            activity.loading(show, cancelable);
        }
    }

    /** mask bit 1: show defaults to true; bit 2: cancelable defaults to true. */
    public static void showLoading$default(BaseFragment fragment, boolean show, boolean cancelable,
                                           int mask, Object marker) {
        if ((mask & 1) != 0) {
            show = true;
        }
        if ((mask & 2) != 0) {
            cancelable = true;
        }
        fragment.loading(show, cancelable);
    }

    public static void loading$default(BaseFragment fragment, boolean show, boolean cancelable,
                                       int mask, Object marker) {
        showLoading$default(fragment, show, cancelable, mask, marker);
    }

    /** mask bit 1: show defaults to true. */
    public static void setLoading(BaseFragment fragment, boolean show, int mask, Object marker) {
        if ((mask & 1) != 0) {
            show = true;
        }
        fragment.showLoading(show);
    }

    public LiveData<Boolean> requestPermission(@StringRes int tips, String[] permissions) {
        return host().requestPermission(tips, permissions);
    }

    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtilKt.hideKeyboard(activity);
        }
    }

    /** The view cache of the subclasses; nothing to clear here. */
    public void clearCache() {
    }

    public void clearViewCache() {
        clearCache();
    }

    public void _$_clearFindViewByIdCache() {
        clearCache();
    }
}
