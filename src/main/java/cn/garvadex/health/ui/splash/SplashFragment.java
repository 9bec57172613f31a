/*
 * Splash fragment that sets three image names on its binding and, 1500 ms later, starts
 * MainActivity with FRAGMENT_KEY set to FRAGMENT_KEY_MAIN and then calls goBack. The binding is
 * stored in onCreateView and read in onActivityCreated, so that order is required.
 */
package cn.garvadex.health.ui.splash;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.ImageTextBinding;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SplashFragment extends BaseFragment {

    /**
     * Holds the binding of the current view; onCreateView sets it through setBinding.
     */
    private final BindingProperty binding$delegate = BindingDelegates.autoCleared(this);

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentSplashBinding;"))};
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    public final ImageTextBinding getBinding() {
        return (ImageTextBinding)this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setBinding(ImageTextBinding binding) {
        this.binding$delegate.setValue(this, $$delegatedProperties[0], binding);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Passes false for attachToParent because the fragment manager adds the returned root
        // itself.
        ImageTextBinding ldBinding = (ImageTextBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        Intrinsics.checkExpressionValueIsNotNull(ldBinding, "DataBindingUtil.inflate(\u2026splash, container, false)");
        this.setBinding(ldBinding);
        return ldBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets three image names on the binding; the layout's bindings decide how they are shown.
        this.getBinding().setAvatarUrl("logo.png");
        this.getBinding().setThumbUrl("app_name.png");
        this.getBinding().setCoverUrl("huawei.png");
        // The delay is scheduled only if a view exists; with no view, the fragment never leaves on
        // its own.
        View view = this.getView();
        if(view != null) {
            view.postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // MainActivity is started before goBack so the next screen is launched before
                    // this one is removed.
                    SplashFragment.this.startActivityWithArgs(MainActivity.class, CommonUtilKt.bundleOf(new Pair[]{TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_MAIN")}));
                    SplashFragment.this.goBack();
                }
            }), 1500L);
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the view lookup cache after the base class has torn the view down.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
