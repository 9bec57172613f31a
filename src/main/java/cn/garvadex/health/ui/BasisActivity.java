/*
 * Hosts one of five feature fragments inside activity_base, chosen by the "FRAGMENT_KEY" string in
 * a bundle. The bundle comes from getArgs in onCreate and from the "ARGS_DATA" extra in
 * onNewIntent, so a running activity can switch screens on a new intent. Fragment injection reads
 * a public injector field that must be set, by BasisActivityInjector, before any fragment asks for
 * it. findCachedView memoizes findViewById lookups per resource id.
 */
package cn.garvadex.health.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.comment.AddCommentFragment;
import cn.garvadex.health.ui.contribution.ContributionFragment;
import cn.garvadex.health.ui.mymessage.MyMessageFragment;
import cn.garvadex.health.ui.online.OnlineFragment;
import cn.garvadex.health.ui.settings.SettingsFragment;
import cn.melsalin.statusbar.StatusBarUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;

public final class BasisActivity extends BaseActivity implements HasSupportFragmentInjector {
    /**
     * Created lazily on first lookup and maps a boxed resource id to its View.
     */
    private HashMap viewCache2;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return (AndroidInjector<Fragment>) this.getDispatchAndroidInjector();
    }

    @Override
    public View findCachedView(int resId) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view = (View) this.viewCache2.get(resId);
        // A cached null also ends up here, so ids with no view are looked up again each time.
        if (view == null) {
            View targetView = this.findViewById(resId);
            this.viewCache2.put(resId, targetView);
            view = targetView;
        }

        return view;
    }

    public DispatchingAndroidInjector<Fragment> getDispatchAndroidInjector() {
        DispatchingAndroidInjector injector = this.dispatchingAndroidInjector;
        // Throws if injection has not yet populated the field. Fragments attached before injection
        // would fail here.
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchAndroidInjector");
        }

        return injector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        // -1 as an ARGB int is opaque white.
        StatusBarUtils.setColor(this, -1);
        Bundle args = this.getArgs();
        // Without arguments the activity shows only its empty layout.
        if (args != null) {
            this.showFragmentFromBundle(args);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only this extra is read, and an intent without it leaves the current fragment in
            // place.
            Bundle args = intent.getBundleExtra("ARGS_DATA");
            if (args != null) {
                this.showFragmentFromBundle(args);
            }
        }

    }

    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    private final void showFragmentFromBundle(Bundle bundle) {
        // A missing key returns without showing anything.
        String string = bundle.getString("FRAGMENT_KEY");
        if (string == null) {
            return;
        }
        Class fragmentClass;
        switch (string) {
            case "FRAGMENT_KEY_CONTRIBUTION":
                fragmentClass = ContributionFragment.class;
                break;
            case "FRAGMENT_KEY_MY_MESSAGE":
                fragmentClass = MyMessageFragment.class;
                break;
            case "FRAGMENT_KEY_SETTINGS":
                fragmentClass = SettingsFragment.class;
                break;
            case "FRAGMENT_KEY_ONLINE":
                fragmentClass = OnlineFragment.class;
                break;
            case "FRAGMENT_KEY_ADD_COMMENT":
                fragmentClass = AddCommentFragment.class;
                break;
            // Unknown keys are ignored rather than raising an error.
            default:
                return;
        }
        // Passes the key string along with the whole bundle, so the chosen fragment gets the same
        // arguments.
        showFragment(fragmentClass, string, bundle);
    }
}
