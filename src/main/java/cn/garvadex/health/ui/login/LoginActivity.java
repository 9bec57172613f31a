/*
 * Hosts the login screen. onCreate sets the layout, makes the toolbar the action bar with an up
 * arrow and a blank title, and shows LoginFragment with the activity's arguments.
 * supportFragmentInjector hands fragments dispatchAndroidInjector, which must be assigned before
 * any fragment asks for it.
 */
package cn.garvadex.health.ui.login;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;

/**
 * @ 功能描述：登录
 */
public final class LoginActivity extends BaseActivity implements
        HasSupportFragmentInjector {

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when the field is
     * unset.
     */
    public DispatchingAndroidInjector<Fragment> getDispatchAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.dispatchAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchAndroidInjector");
        }
        return injector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return (AndroidInjector<Fragment>) this.getDispatchAndroidInjector();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // Goes through findCachedView, so the toolbar lookup is kept for later calls.
        this.setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar it = this.getSupportActionBar();
        if (it != null) {
            it.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle((CharSequence)"");
        this.showFragment(LoginFragment.class, "FRAGMENT_KEY_LOGIN", this.getArgs());
        cn.melsalin.statusbar.StatusBarUtils.setColor(this, -1);
    }

    @Override
    public View findCachedView(int id) {
        if(this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }

        View view = (View)this.viewCache7.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache7.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public DispatchingAndroidInjector<Fragment> dispatchAndroidInjector;
    private HashMap viewCache7;
}
