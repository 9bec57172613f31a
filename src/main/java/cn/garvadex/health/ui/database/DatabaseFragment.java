/*
 * Shows the crops from DatabaseViewModel in a three-column grid and reacts to values shared
 * through the LiveDataRegistry map. onCreateView inflates the data-binding layout into an
 * auto-cleared property. onActivityCreated then attaches the adapter, observes the view model's
 * filtered crop list, and subscribes to the SearchCropKey and SwitchDatabaseState registry
 * entries. A received search key becomes the view model's query and is then reset to null, while a
 * database state sets the view model's selected index. The view model is created lazily and needs
 * viewModelFactory injected before its first use.
 */
package cn.garvadex.health.ui.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.ListBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.SearchCropKey;
import cn.garvadex.health.repository.model.SwitchDatabaseState;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.ItemAdapter;

import java.util.HashMap;
import java.util.List;

public final class DatabaseFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Property metadata for the delegated members. Index 0 describes viewModel and index 1
     * describes binding; the binding delegate is given index 1 on every get and set.
     */
    static final KProperty[] viewModelProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DatabaseFragment.class), "viewModel",
            "getViewModel()Lcn/garvadex/health/ui/database/DatabaseViewModel;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DatabaseFragment.class), "binding",
            "getBinding()Lcn/garvadex/health/databinding/FragmentDatabaseBinding;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Injected by DatabaseFragmentInjector. Reading the view model while this is still null throws
     * from getViewModelFactory with an uninitialized property error.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied in onDestroyView through clearCache.
     */
    private HashMap viewCache;
    private final Lazy viewModelLazy;
    /**
     * One adapter per fragment instance. It outlives each view, so its rows stay until new crop
     * results arrive.
     */
    private final ItemAdapter cropAdapter;
    private final BindingProperty bindingDelegate;

    /**
     * The constructor builds the lazy view model holder, the adapter and the binding delegate
     * before any view exists. viewModelFactory is read only when the lazy value is first
     * requested, not here.
     */
    public DatabaseFragment() {
        final class DatabaseViewModelProvider extends Lambda<DatabaseViewModel> implements kotlin.jvm.functions.Function0<DatabaseViewModel> {
            DatabaseViewModelProvider() {
                super(0);
            }

            @Override
            public final DatabaseViewModel invoke() {
                // ViewModelProviders scopes the instance to this fragment through the injected
                // factory, so recreating the view does not recreate the view model.
                return ViewModelProviders.of((Fragment) DatabaseFragment.this, DatabaseFragment.this.getViewModelFactory()).get(DatabaseViewModel.class);
            }
        }
        viewModelLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) new DatabaseViewModelProvider());
        ItemAdapter adapter = new ItemAdapter();
        // Rows are diffed with plain equals. Each click goes to CropItemClickListener, which reads
        // the crop from this same adapter by position.
        adapter.setDiffCallback((DiffUtil.ItemCallback) new DatabaseDiffCallback());
        adapter.setOnItemClickAction((kotlin.jvm.functions.Function2) new CropItemClickListener(adapter));
        cropAdapter = adapter;
        bindingDelegate = BindingDelegates.autoCleared(this);
    }

    /**
     * These static accessors let the local observer classes inside onActivityCreated reach the
     * private adapter and view model.
     */
    public static final ItemAdapter adapterOf(DatabaseFragment databaseFragment) {
        return databaseFragment.cropAdapter;
    }

    public static final DatabaseViewModel viewModelOf(DatabaseFragment databaseFragment) {
        return databaseFragment.getViewModel();
    }

    /**
     * The first call runs DatabaseViewModelProvider and caches its result; later calls return the
     * cached view model.
     */
    private final DatabaseViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = viewModelProperties[0];
        return (DatabaseViewModel) lazy.getValue();
    }

    public final void setBinding(ListBinding listBinding) {
        Intrinsics.checkParameterIsNotNull(listBinding, "<set-?>");
        this.bindingDelegate.setValue((Fragment) this, viewModelProperties[1], listBinding);
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    public final ListBinding getBinding() {
        return (ListBinding) this.bindingDelegate.getValue((Fragment) this, viewModelProperties[1]);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ListBinding binding = getBinding();
        RecyclerView recyclerView = binding.rvList;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvCrop");
        // Crops are laid out three per row.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new GridLayoutManager(getContext(), 3));
        RecyclerView recyclerView2 = binding.rvList;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvCrop");
        recyclerView2.setAdapter((RecyclerView.Adapter) this.cropAdapter);
        // All observers below are tied to the view lifecycle owner. They are removed when the view
        // is destroyed, so a recreated view adds a fresh set instead of stacking duplicates.
        DatabaseViewModel.CropFilterLiveData cropResults = getViewModel().getCropResults();
        LifecycleOwner owner = getViewLifecycleOwner();
        final class CropListObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            CropListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            /**
             * First callback given to StatusObserver. A null list calls showLoading through its
             * default arguments and returns, leaving the grid as it was.
             */
            public final void invoke(List<Crop> list) {
                if (list == null) {
                    BaseFragment.showLoading$default(DatabaseFragment.this, false, false, 3, null);
                    return;
                }
                BaseFragment.showLoading$default(DatabaseFragment.this, false, false, 2, null);
                // Every crop is marked disabled before it is handed to the adapter.
                for (Crop crop : list) {
                    crop.setDisable(true);
                }
                DatabaseFragment.adapterOf(DatabaseFragment.this).setData(list);
            }
        }
        // Second callback. Unlike the first, it passes the list to setData even when the list is
        // null, marking any crops disabled beforehand.
        final class CropListFallbackObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            CropListFallbackObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<Crop> list) {
                BaseFragment.showLoading$default(DatabaseFragment.this, false, false, 2, null);
                if (list != null) {
                    for (Crop crop : list) {
                        crop.setDisable(true);
                    }
                }
                DatabaseFragment.adapterOf(DatabaseFragment.this).setData(list);
            }
        }
        // Third callback. It calls showLoading the same way the others do, then shows the received
        // message as a toast.
        final class ErrorMessageObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            ErrorMessageObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                BaseFragment.showLoading$default(DatabaseFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(message);
            }
        }
        // The three callbacks are passed to StatusObserver in this order, and cropResults supplies
        // Resource values from DatabaseViewModel.
        cropResults.observe(owner,
                (Observer) new StatusObserver<>((kotlin.jvm.functions.Function1) new CropListObserver(), (kotlin.jvm.functions.Function1) new CropListFallbackObserver(), (kotlin.jvm.functions.Function1) new ErrorMessageObserver()));
        LiveDataRegistry liveDataRegistry = LiveDataRegistry.INSTANCE;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Acts only on a non-null key, whose text becomes the view model's query. The reset that
        // follows makes this observer fire again with null, and the null check ignores that call.
        Observer searchKeyObserver = new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    SearchCropKey key = (SearchCropKey) o;
                    DatabaseFragment.viewModelOf(DatabaseFragment.this).setSearchQuery(key.getKey());
                    // Reset the shared key so it is not applied again
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    if (registry.getLiveDataMap().containsKey(SearchCropKey.class)) {
                        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(SearchCropKey.class);
                        if (liveData != null) {
                            // postValue delivers the null later on the main thread, so the current
                            // dispatch finishes first.
                            liveData.postValue(null);
                            return;
                        }
                    } else {
                        MutableLiveData liveData = new MutableLiveData<>();
                        liveData.setValue(null);
                        registry.getLiveDataMap().put(SearchCropKey.class, liveData);
                    }
                }
            }
        };
        // Gets or creates the registry entry for SearchCropKey and observes it. If the entry
        // already existed and holds a key, observing delivers that key right away. If the map
        // holds null under the key, no observer is attached.
        if (!liveDataRegistry.getLiveDataMap().containsKey(SearchCropKey.class)) {
            MutableLiveData searchKeyData = new MutableLiveData<>();
            searchKeyData.observe(viewLifecycleOwner, searchKeyObserver);
            liveDataRegistry.getLiveDataMap().put(SearchCropKey.class, searchKeyData);
        } else {
            MutableLiveData searchKeyData = (MutableLiveData) liveDataRegistry.getLiveDataMap().get(SearchCropKey.class);
            if (searchKeyData != null) {
                searchKeyData.observe(viewLifecycleOwner, searchKeyObserver);
            }
        }
        // Each non-null database state is passed to the view model as its selected index.
        Observer<SwitchDatabaseState> stateObserver = (Observer) new Observer() {
            public final void onStateChanged(SwitchDatabaseState switchDatabaseState) {
                if (switchDatabaseState != null) {
                    DatabaseFragment.viewModelOf(DatabaseFragment.this).setSelectedIndex(switchDatabaseState.getState());
                }
            }

            @Override
            public void onChanged(Object o) {
                onStateChanged((SwitchDatabaseState) o);
            }
        };
        LiveDataRegistry liveDataRegistry2 = LiveDataRegistry.INSTANCE;
        // Uses the same get-or-create step as for SearchCropKey, with the view lifecycle owner
        // obtained earlier. A state already stored in the entry is delivered once observation
        // starts.
        if (!liveDataRegistry2.getLiveDataMap().containsKey(SwitchDatabaseState.class)) {
            MutableLiveData stateData = new MutableLiveData<>();
            stateData.observe(owner, stateObserver);
            liveDataRegistry2.getLiveDataMap().put(SwitchDatabaseState.class, stateData);
            return;
        }
        MutableLiveData stateData = (MutableLiveData) liveDataRegistry2.getLiveDataMap().get(SwitchDatabaseState.class);
        if (stateData != null) {
            stateData.observe(owner, stateObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root view itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_database, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026tabase, container, false)");
        ListBinding listBinding = (ListBinding) inflated;
        // The binding must be stored here because onActivityCreated reads it later through
        // getBinding.
        setBinding(listBinding);
        return listBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        clearCache();
    }

    /**
     * Holds no members; the Void constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(Void marker) {
            this();
        }
    }
}
