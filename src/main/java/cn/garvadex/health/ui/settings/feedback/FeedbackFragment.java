/*
 * Shows the feedback screen by inflating the fragment_feedback data-binding layout in onCreateView
 * and passing the binding to a property delegate through setBinding. The FeedbackViewModel comes
 * from a lazy delegate: ViewModelCreator asks ViewModelProviders for an instance scoped to this
 * fragment and built by viewModelFactory, so that public field must be set before the view model
 * is first read.
 */
package cn.garvadex.health.ui.settings.feedback;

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
import cn.garvadex.health.databinding.FragmentFeedbackBinding;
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

public final class FeedbackFragment extends BaseFragment implements BindingView {
    /**
     * Runs ViewModelCreator only on first access; later reads return the cached FeedbackViewModel.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelCreator());
    /**
     * Holds the FragmentFeedbackBinding behind a delegate; setBinding writes to it using the
     * property reference at index 1 of $$delegatedProperties.
     */
    private final BindingProperty binding$delegate = BindingDelegates.autoCleared(this);
    /**
     * Left unassigned here and read by ViewModelCreator when the lazy view model is first used, so
     * it has to be set from outside before then.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Entry 0 describes viewModel and entry 1 describes binding; setBinding relies on this order.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedbackFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/settings/feedback/FeedbackViewModel;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedbackFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentFeedbackBinding;"))};
    public static final FeedbackFragment.Companion Companion = new FeedbackFragment.Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Forwards the fragment, the binding property reference and the new binding to the delegate,
     * which handles storage.
     */
    public final void setBinding(FragmentFeedbackBinding binding) {
        BindingProperty delegate = this.binding$delegate;
        KProperty property = $$delegatedProperties[1];
        delegate.setValue((Fragment)this, property, binding);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clears the cache only when it exists, since it may be null.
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
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container; attaching it here too would add the view twice.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        FragmentFeedbackBinding binding = (FragmentFeedbackBinding)inflated;
        // Keeps the binding before handing back its root view.
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the lookup cache only after the base class has finished its own view teardown,
        // so a view created later begins with an empty cache.
        this._$_clearFindViewByIdCache();
    }

    // Lazily obtains the view model through the injected factory.
    private final class ViewModelCreator extends Lambda<FeedbackViewModel> implements Function0<FeedbackViewModel> {
        public ViewModelCreator() {
            super(0);
        }

        @Override
        public final FeedbackViewModel invoke() {
            // Returns the FeedbackViewModel already kept for this fragment if one exists;
            // otherwise the factory creates it.
            return ViewModelProviders.of((Fragment) FeedbackFragment.this, FeedbackFragment.this.getViewModelFactory()).get(FeedbackViewModel.class);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Receives a Void that is always null, so the static Companion field can be built while
         * the no-argument constructor stays private.
         */
        public Companion(Void marker) {
            this();
        }
    }
}
