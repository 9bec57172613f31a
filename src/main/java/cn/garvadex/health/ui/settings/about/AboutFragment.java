/*
 * Shows the about screen by inflating the fragment_about data-binding layout in onCreateView and
 * handing the binding to a property delegate through setBinding. The AboutViewModel comes from a
 * lazy delegate whose ViewModelCreator asks ViewModelProviders for an instance scoped to this
 * fragment and built by viewModelFactory, so that field has to be assigned before the view model
 * is first read.
 */
package cn.garvadex.health.ui.settings.about;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentAboutBinding;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.view.BindingView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AboutFragment extends BaseFragment implements BindingView {
    /**
     * Runs ViewModelCreator at most once, on first access, and every later read returns that same
     * AboutViewModel.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelCreator());
    /**
     * Holds the FragmentAboutBinding behind a delegate rather than a plain field; writes reach it
     * through setBinding together with the property reference at index 1 of $$delegatedProperties.
     */
    private final BindingProperty binding$delegate = BindingDelegates.autoCleared(this);
    /**
     * Nothing in this class assigns it, so it must be set from outside before the lazy view model
     * is first read, because ViewModelCreator passes whatever value it holds at that moment.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Index 0 describes viewModel and index 1 describes binding; setBinding picks by index, so
     * this order must not change.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AboutFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/settings/about/AboutViewModel;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AboutFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentAboutBinding;"))};
    public static final AboutFragment.Companion Companion = new AboutFragment.Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Hands the fragment, the binding property reference and the new value to the delegate, which
     * decides how the binding is kept.
     */
    public final void setBinding(FragmentAboutBinding binding) {
        BindingProperty delegate = this.binding$delegate;
        KProperty property = $$delegatedProperties[1];
        delegate.setValue((Fragment)this, property, binding);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache may be null, so it is cleared only when one exists.
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        return factory;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; attaching it here as well would add the view twice.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        FragmentAboutBinding binding = (FragmentAboutBinding)inflated;
        // Stores the binding before the root is returned, so the binding is already in place when
        // the view is handed back.
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the lookup cache after the base class has handled view teardown, so a view
        // created later starts with an empty cache.
        this._$_clearFindViewByIdCache();
    }

    // Lazily obtains the view model through the injected factory.
    private final class ViewModelCreator extends Lambda<AboutViewModel> implements Function0<AboutViewModel> {
        public ViewModelCreator() {
            super(0);
        }

        @Override
        public final AboutViewModel invoke() {
            // ViewModelProviders returns the AboutViewModel already kept for this fragment if
            // there is one, and otherwise has the factory build it.
            return ViewModelProviders.of((Fragment) AboutFragment.this, AboutFragment.this.getViewModelFactory()).get(AboutViewModel.class);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a Void that is always null, so the static Companion field can be created while the
         * no-argument constructor stays private.
         */
        public Companion(Void marker) {
            this();
        }
    }
}
