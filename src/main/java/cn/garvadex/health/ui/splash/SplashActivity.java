/*
 * Entry activity that sets up a full-screen container and picks the first fragment from the
 * version check. When the view model's shouldUpdate is true it shows GuideFragment; otherwise it
 * shows SplashFragment. It also starts the view model's startup loads. The injected factory is
 * first read inside onCreate through getViewModel, so SplashActivityInjector has to have run by
 * then.
 */
package cn.garvadex.health.ui.splash;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.ui.splash.guide.GuideFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity implements SubcomponentMarker {

    /**
     * Set by SplashActivityInjector; getFactory throws if it is still null when the view model is
     * built.
     */
    public ViewModelProvider.Factory factory;
    /**
     * Created on first access and scoped to this activity.
     */
    private final Lazy viewModel$delegate;

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/splash/SplashViewModel;"))};
    private HashMap _$_findViewCache;

    public SplashActivity() {
        final class ViewModelInit extends Lambda<SplashViewModel> implements Function0<SplashViewModel> {
            ViewModelInit() {
                super(0);
            }

            @Override
            public final SplashViewModel invoke() {
                // Activity scope keeps the view model across recreation, so loadStartupState's
                // guard sees earlier calls.
                return ViewModelProviders.of((FragmentActivity) SplashActivity.this, SplashActivity.this.getFactory()).get(SplashViewModel.class);
            }
        }
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInit());
    }

    private final SplashViewModel getViewModel() {
        Lazy viewModel$delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (SplashViewModel)viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before any views are inflated.
        this.setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        FrameLayout container = (FrameLayout)this._$_findCachedViewById(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(container, "container");
        container.setSystemUiVisibility(4871);
        // Runs on every onCreate, recreations included; the view model makes repeat calls do
        // nothing.
        this.getViewModel().loadStartupState();
        this.getViewModel().getShouldUpdate().observe(this, (Observer)(new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean shouldUpdate) {
                // Only an explicit true leads to the guide; false or null shows the splash
                // fragment.
                if(Intrinsics.areEqual(shouldUpdate, true)) {
                    BaseActivity.showFragment$default(SplashActivity.this, GuideFragment.class, "FRAGMENT_KEY_GUIDE", null, 4, null);
                } else {
                    BaseActivity.showFragment$default(SplashActivity.this, SplashFragment.class, "FRAGMENT_KEY_SPLASH", null, 4, null);
                }

            }
        }));
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created lazily on the first lookup.
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A missing view stores null, which reads the same as absent, so it is looked up again on
        // every call.
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        // Fails loudly instead of returning null when injection has not run.
        if(factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }
}
