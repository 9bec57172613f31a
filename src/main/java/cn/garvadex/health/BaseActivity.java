/*
 * Gives each of the app's activities a lazily built fragment router on R.id.container, through
 * which fragment navigation, activity starts and the back button all pass, plus one reusable
 * loading dialog and a headless fragment for runtime permissions. onCreate attaches the
 * application's interceptor and language to it, so a subclass that calls super.onCreate first
 * navigates through a router that already has the interceptor. The static $default methods turn a
 * Kotlin-style bit mask for omitted arguments into default values and then call the instance
 * methods.
 */
package cn.garvadex.health;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import cn.garvadex.health.livedata.PermissionFragment;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.FragmentRouter;
import cn.garvadex.health.util.HealthNavigator;
import cn.garvadex.health.widget.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's activities: fragments are shown in R.id.container through a
 * {@link FragmentRouter}, whose navigation passes the app's login check first; it also carries the
 * loading dialog and permission requests. The static methods stand for the Kotlin default-argument
 * forms that Java callers call.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String PERMISSION_TAG = "PermissionFragment";

    private HealthNavigator fragmentation;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a HealthApp, neither the interceptor nor the language is
        // applied; a null field on the app is skipped the same way.
        if (getApplication() instanceof HealthApp) {
            HealthApp app = (HealthApp) getApplication();
            if (app.activityStringChecker != null) {
                // Calling getFragmentation here builds the router early, so the interceptor is in
                // place before any navigation.
                getFragmentation().setInterceptor(app.activityStringChecker);
            }
            if (app.language != null) {
                CommonUtilKt.setLanguage(this, app.language);
            }
        }
    }

    public HealthNavigator getFragmentation() {
        // Created on first use and kept for the activity's life, so the interceptor set in
        // onCreate stays on every later call.
        if (fragmentation == null) {
            fragmentation = new FragmentRouter(this, R.id.container);
        }
        return fragmentation;
    }

    /** The arguments this activity was started with (extra "ARGS_DATA"). */
    public Bundle getArgs() {
        // Intent.getBundleExtra gives null when the activity was started without that extra, so
        // callers of getArgs and getBundle must allow a null Bundle.
        return getIntent().getBundleExtra("ARGS_DATA");
    }

    public Bundle getBundle() {
        return getArgs();
    }

    public void showFragment(Class<? extends Fragment> fragment, String key, Bundle bundle) {
        getFragmentation().showFragment(fragment, key, bundle);
    }

    public static void showFragment$default(BaseActivity activity, Class<? extends Fragment> fragment,
                                            String key, Bundle bundle, int mask, Object marker) {
        // Bit 4 marks the third argument as omitted: mask 4 with any bundle passes null, mask 0
        // passes the bundle as given; marker is not read.
        if ((mask & 4) != 0) {
            bundle = null;
        }
        activity.showFragment(fragment, key, bundle);
    }

    public static void navigate(BaseActivity activity, Class<? extends Fragment> fragment, String key,
                                Bundle bundle, int mask, Object marker) {
        showFragment$default(activity, fragment, key, bundle, mask, marker);
    }

    public void addFragment(Class<? extends Fragment> fragment, String key, Bundle bundle) {
        getFragmentation().addFragment(fragment, key, bundle);
    }

    public void startActivityWithArgs(Class<? extends Activity> activity, Bundle args) {
        getFragmentation().startActivity(activity, args);
    }

    /** The listener gets the key of each fragment that comes on top. */
    public void setResultListener(Function1<? super String, Unit> listener) {
        getFragmentation().setOnResultListener(listener);
    }

    /**
     * Asks for the permissions through a headless {@link PermissionFragment}; the LiveData gets
     * true once all are granted. On a refusal the tips are shown.
     */
    public LiveData<Boolean> requestPermission(@StringRes final int tips, String[] permissions) {
        FragmentManager manager = getSupportFragmentManager();
        // Looking up by tag reuses one PermissionFragment across calls instead of adding a new
        // headless fragment per request.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(PERMISSION_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, so requestPermission below runs on an
            // added fragment rather than one still waiting in the transaction queue.
            manager.beginTransaction().add(fragment, PERMISSION_TAG).commitNow();
        }
        MutableLiveData<Boolean> result = fragment.requestPermission(permissions);
        // The observer is tied to this activity's lifecycle and stops when it is destroyed; the
        // caller still gets the same LiveData to observe for itself.
        result.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean granted) {
                // A null value is ignored; only an explicit false shows the tips string, and true
                // shows nothing.
                if (granted != null && !granted) {
                    CommonUtilKt.showToast(tips);
                }
            }
        });
        return result;
    }

    public void showLoading() {
        loading(true, true);
    }

    public void showLoading(boolean show) {
        loading(show, true);
    }

    /** Shows (show = true) or dismisses the loading dialog. */
    public void loading(boolean show, boolean cancelable) {
        if (show) {
            // One dialog instance per activity, reused for every later show.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
            }
            // Showing while already shown does nothing, so a second call cannot change the
            // cancelable flag of an open dialog.
            if (!loadingDialog.isShowing()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.showDialog(getSupportFragmentManager());
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismissAllowingStateLoss lets the hide go through even after the activity has saved
            // its state, where a plain dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /** mask bit 1: show defaults to true; bit 2: cancelable defaults to true. */
    public static void loading$default(BaseActivity activity, boolean show, boolean cancelable,
                                       int mask, Object marker) {
        // Example: mask 3 ignores both passed values and calls loading(true, true); mask 2 with
        // show = false hides the dialog.
        if ((mask & 1) != 0) {
            show = true;
        }
        if ((mask & 2) != 0) {
            cancelable = true;
        }
        activity.loading(show, cancelable);
    }

    public static void showLoadingWithDefaults(BaseActivity activity, boolean show, boolean cancelable,
                                               int mask, Object marker) {
        loading$default(activity, show, cancelable, mask, marker);
    }

    /** The view cache of the subclasses; without one, a plain lookup. */
    public View findCachedView(int id) {
        // No cache here: each call runs a full findViewById and returns null when the id is not in
        // the content view.
        return findViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    @Override
    public void onBackPressed() {
        // The router gets the back press first; only when it reports nothing to handle does the
        // default back run and finish the activity.
        if (!getFragmentation().canHandleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button goes through onBackPressed so it pops fragments the same way the
        // back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
