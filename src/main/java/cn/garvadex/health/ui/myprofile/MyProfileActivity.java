/*
 * Hosts the profile screens in one activity and keeps the toolbar title in step with whichever
 * screen is shown. onCreate inflates activity_my_profile, makes the toolbar the action bar with an
 * up arrow and colours the status bar. It then hands a TitleChangeListener to the base class and
 * opens MyProfileFragment under the key "FRAGMENT_KEY_MY_PROFILE". Fragments get their
 * dependencies through the injected DispatchingAndroidInjector. Views are looked up once and then
 * reused from a per-activity cache.
 */
package cn.garvadex.health.ui.myprofile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.melsalin.statusbar.StatusBarUtils;

import java.util.HashMap;

public final class MyProfileActivity extends BaseActivity implements dagger.android.support.HasSupportFragmentInjector {

    /**
     * Filled in by MyProfileActivityMembersInjector. It must be set before any fragment asks for
     * an injector, or getDispatchAndroidInjector throws.
     */
    public dagger.android.DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * Maps view ids to views already found. It is created on first use in findCachedView.
     */
    private HashMap viewCache9;

    @Override
    public View findCachedView(int id) {
        if (viewCache9 == null) {
            viewCache9 = new HashMap<>();
        }
        View v = (View) viewCache9.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache9.put(id, v);
        }
        return v;
    }

    /**
     * Acts like a Kotlin lateinit getter: it throws an uninitialized-property exception instead of
     * returning null when injection has not run.
     */
    public dagger.android.DispatchingAndroidInjector<Fragment> getDispatchAndroidInjector() {
        dagger.android.DispatchingAndroidInjector<Fragment> injector = this.androidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchAndroidInjector");
        }
        return injector;
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        // Fragments in this activity are injected through this dispatcher.
        return (dagger.android.AndroidInjector<Fragment>) getDispatchAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The layout must contain R.id.toolbar, because the cast and setSupportActionBar depend on
        // it.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtils.setColor(this, -1);
        // The listener receives a fragment key as a String and sets the toolbar title from it.
        setResultListener((kotlin.jvm.functions.Function1) new TitleChangeListener());
        BaseActivity.navigate(this, MyProfileFragment.class, "FRAGMENT_KEY_MY_PROFILE", null, 4, null);
    }

    // Sets the toolbar title for the fragment key that is shown.
    final class TitleChangeListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {

        TitleChangeListener() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // A string switch: it branches on hashCode and then confirms with equals, so a key
            // whose hash collides but whose text differs breaks out to the fallback below.
            switch (it.hashCode()) {
                case -1502498363:
                    if (it.equals("FRAGMENT_KEY_MY_PROFILE")) {
                        Toolbar toolbar = (Toolbar) MyProfileActivity.this.findCachedView(R.id.toolbar);
                        toolbar.setTitle(R.string.title_my_profile);
                        return;
                    }
                    break;
                // The check-code and replace-phone screens share the same title resource.
                case -77161805:
                    if (it.equals("FRAGMENT_KEY_CHECK_CODE")) {
                        ((Toolbar) MyProfileActivity.this.findCachedView(R.id.toolbar)).setTitle(R.string.title_replace_phone);
                        return;
                    }
                    break;
                case 111544756:
                    if (it.equals("FRAGMENT_KEY_REPLACE_PHONE")) {
                        ((Toolbar) MyProfileActivity.this.findCachedView(R.id.toolbar)).setTitle(R.string.title_replace_phone);
                        return;
                    }
                    break;
                case 1443956767:
                    if (it.equals("FRAGMENT_KEY_PHONE")) {
                        Toolbar toolbar2 = (Toolbar) MyProfileActivity.this.findCachedView(R.id.toolbar);
                        toolbar2.setTitle(R.string.title_phone);
                        return;
                    }
                    break;
            }
            // Any key not matched above, or one that only collides on hash, is shown as the title
            // text itself. For example, "Settings" makes the toolbar read "Settings".
            Toolbar toolbar3 = (Toolbar) MyProfileActivity.this.findCachedView(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar3, "toolbar");
            toolbar3.setTitle((CharSequence) it);
        }
    }
}
