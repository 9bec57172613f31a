/*
 * Fragment that shows the detail entries of one disease in a list. The disease id comes from the
 * DISEASE_ID argument in onCreate, and the binding is inflated in onCreateView. onActivityCreated
 * then wires the RecyclerView to a DiseaseDetailsAdapter, subscribes to the view model's info list
 * and finally passes the id to the view model. The view model is created lazily from the injected
 * factory, so viewModelFactory must be set before the first getViewModel call. Results go through
 * a StatusObserver to three callbacks, and the success callback hands the list to the adapter.
 */
package cn.garvadex.health.ui.diagnosis.details;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.databinding.RecyclerBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

import java.util.HashMap;
import java.util.List;

public final class DetailsFragment extends BaseFragment implements SubcomponentMarker {

    // Property references for the lazy view model and the auto-cleared binding
    static final KProperty[] delegatedProperties =
            new KProperty[] {
                    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/diagnosis/details/DetailsViewModel;")),
                    Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentDetailsBinding;"))
            };

    public static final Companion Companion = new Companion();

    /**
     * These are built once per fragment instance. The adapter and its click callback outlive any
     * single view, while the view model is only resolved on first access.
     */
    public DetailsFragment() {
        this.viewModelDelegate =
                LazyKt.lazy(new DetailsViewModelInitializer());
        this.bindingDelegate =
                BindingDelegates.autoCleared(this);
        this.adapter = new DiseaseDetailsAdapter();
        // The click callback holds the same adapter so that it can toggle the row that was tapped.
        this.adapter.setOnItemClickAction(new DetailsItemClickCallback(this.adapter));
    }

    private final Lazy viewModelDelegate;
    private final BindingProperty bindingDelegate;
    private final DiseaseDetailsAdapter adapter;
    /**
     * Stays 0 unless the arguments carry DISEASE_ID.
     */
    private int diseaseId;
    private HashMap viewCache;

    /**
     * Runs once, on the first getViewModel call. ViewModelProviders scopes the result to this
     * fragment, so later reads through the lazy return the same instance.
     */
    private final class DetailsViewModelInitializer extends Lambda<DetailsViewModel> implements Function0<DetailsViewModel> {
        DetailsViewModelInitializer() {
            super(0);
        }

        @Override
        public DetailsViewModel invoke() {
            return ViewModelProviders.of(DetailsFragment.this, getViewModelFactory()).get(DetailsViewModel.class);
        }
    }

    private final class LoadingCallback extends Lambda<Unit> implements Function1<List<DiseaseDetailsInfo>, Unit> {
        LoadingCallback() {
            super(1);
        }

        @Override
        public Unit invoke(List<DiseaseDetailsInfo> it) {
            BaseFragment.showLoading$default(DetailsFragment.this, false, false, 3, null);
            return Unit.INSTANCE;
        }
    }

    private final class SuccessCallback extends Lambda<Unit> implements Function1<List<DiseaseDetailsInfo>, Unit> {
        SuccessCallback() {
            super(1);
        }

        @Override
        public Unit invoke(List<DiseaseDetailsInfo> it) {
            BaseFragment.showLoading$default(DetailsFragment.this, false, false, 2, null);
            // Replaces the adapter's contents with the delivered list.
            adapter.setData(it);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
        ErrorCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String it) {
            BaseFragment.showLoading$default(DetailsFragment.this, false, false, 2, null);
            // Shows the message as a toast and also writes it to the debug log.
            CommonUtilKt.showToast(it);
            CommonUtilKt.logDebug("错误：" + it);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public ViewModelProvider.Factory viewModelFactory;

    private final DetailsViewModel getViewModel() {
        Lazy viewModelLazy = this.viewModelDelegate;
        return (DetailsViewModel) viewModelLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not set the factory. The lazy
     * view model therefore also fails on first access in that case.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    /**
     * Reads through the auto-cleared delegate, using the binding property reference at index 1 of
     * delegatedProperties.
     */
    public final RecyclerBinding getBinding() {
        return (RecyclerBinding) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(RecyclerBinding recyclerBinding) {
        this.bindingDelegate.setValue(this, delegatedProperties[1], recyclerBinding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The current value is passed as the default, so diseaseId stays 0 when the argument
            // is absent.
            this.diseaseId = arguments.getInt("DISEASE_ID", this.diseaseId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, cn.garvadex.health.R.layout.fragment_details, container, false);
        RecyclerBinding binding = (RecyclerBinding) inflate;
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerBinding binding = getBinding();
        RecyclerView rvList = binding.rvList;
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList = binding.rvList;
        rvList.setAdapter(this.adapter);
        rvList = binding.rvList;
        CommonUtilKt.disableChangeAnimations(rvList);
        // Observing with the view lifecycle owner ties the subscription to the current view. A
        // recreated view then subscribes again without stacking observers on the old one.
        getViewModel().getInfoList().observe(getViewLifecycleOwner(), new StatusObserver<>(new LoadingCallback(), new SuccessCallback(), new ErrorCallback()));
        // Setting the id starts the view model's repository lookup, and the results reach the
        // observer registered just above.
        getViewModel().setDiseaseId(this.diseaseId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void clearCache() {
        // The cache is only cleared when it has been created. A null cache is left as it is.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

}
