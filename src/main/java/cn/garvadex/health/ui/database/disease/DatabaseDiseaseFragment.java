/*
 * Shows one crop's diseases or pests in a list and opens the details page of a tapped row.
 * onCreate reads the crop id, and onCreateView inflates and stores the binding. onActivityCreated
 * wires the list, subscribes to the view model's filtered results and to two registry events, then
 * passes the crop id to the view model, which starts the load. The view model is built lazily from
 * an injected factory, so injection must finish before onActivityCreated. Search keys and switch
 * states arrive through the shared LiveDataRegistry rather than through method calls.
 */
package cn.garvadex.health.ui.database.disease;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.RecyclerListBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.SearchDiseaseKey;
import cn.garvadex.health.repository.model.SwitchDatabaseState;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

import java.util.List;

/**
 * Lists the diseases or pests of the crop in the CROP_ID argument. The database activity's search
 * box (SearchDiseaseKey) filters them by name and its switch (SwitchDatabaseState) picks the type.
 */
public final class DatabaseDiseaseFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Property metadata handed to the binding delegate; index 1 describes the binding property
     * read and written below.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DatabaseDiseaseFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/database/disease/DatabaseDiseaseViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DatabaseDiseaseFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/RecyclerListBinding;"))
    };
    /**
     * Public so FactoryInjector can set it; getViewModelFactory throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private final Lazy viewModelLazy;
    /**
     * Holds the binding through BindingDelegates.autoCleared; it is set in onCreateView and read
     * in onActivityCreated.
     */
    private final BindingProperty bindingDelegate;
    /**
     * Built in the constructor so the click handler reads rows from the same adapter the list
     * shows.
     */
    private final DatabaseDiseaseAdapter diseaseAdapter;
    /**
     * Stays 0 when no CROP_ID argument is given.
     */
    private int cropId;

    public DatabaseDiseaseFragment() {
        // Created on first use, after the factory has been injected.
        this.viewModelLazy = LazyKt.lazy(new Function0<DatabaseDiseaseViewModel>() {
            @Override
            public DatabaseDiseaseViewModel invoke() {
                // Scoped to this fragment through ViewModelProviders, so the view model outlives
                // the fragment's views.
                return ViewModelProviders.of(DatabaseDiseaseFragment.this, getViewModelFactory()).get(DatabaseDiseaseViewModel.class);
            }
        });
        this.bindingDelegate = BindingDelegates.autoCleared(this);
        final DatabaseDiseaseAdapter adapter = new DatabaseDiseaseAdapter();
        // A tapped disease opens its encyclopedia page.
        adapter.setOnItemClickAction(new Function2<View, Integer, Unit>() {
            @Override
            public Unit invoke(View view, Integer position) {
                Disease disease = adapter.getItem(position);
                // A null row is ignored, so the tap then does nothing.
                if (disease != null) {
                    Bundle bundle = new Bundle();
                    // This key makes DetailsActivity show DetailsDiseaseFragment, which receives
                    // DISEASE_ID in the same bundle.
                    bundle.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_DISEASE");
                    bundle.putInt("DISEASE_ID", disease.getDiss_id());
                    DatabaseDiseaseFragment.this.startActivityWithArgs(DetailsActivity.class, bundle);
                }
                return Unit.INSTANCE;
            }
        });
        this.diseaseAdapter = adapter;
    }

    private final DatabaseDiseaseViewModel getViewModel() {
        return (DatabaseDiseaseViewModel) this.viewModelLazy.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            // Throws UninitializedPropertyAccessException naming the factory, instead of passing
            // null on to ViewModelProviders.
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    public final RecyclerListBinding getBinding() {
        return (RecyclerListBinding) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(RecyclerListBinding binding) {
        this.bindingDelegate.setValue(this, delegatedProperties[1], binding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to the current value, so a missing key keeps 0.
            this.cropId = arguments.getInt("CROP_ID", this.cropId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_database_disease, container, false);
        RecyclerListBinding binding = (RecyclerListBinding) inflated;
        // Stored before the root is returned, because onActivityCreated reads the binding back
        // through getBinding.
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerListBinding binding = getBinding();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(this.diseaseAdapter);
        // The view's lifecycle owner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        LifecycleOwner owner = getViewLifecycleOwner();
        // StatusObserver gets three callbacks; the last one takes a message string and shows it as
        // a toast.
        getViewModel().getDiseaseResults().observe(owner, (Observer) new StatusObserver<>(new Function1<List<Disease>, Unit>() {
            @Override
            public Unit invoke(List<Disease> list) {
                // The trailing 3 is a default-argument mask: both flags keep their defaults and
                // the two false values are ignored. The calls below pass 2, so their first false
                // is used and only the second flag is defaulted.
                BaseFragment.showLoading$default(DatabaseDiseaseFragment.this, false, false, 3, null);
                // Cached rows are shown while the list is refetched.
                if (list != null) {
                    diseaseAdapter.setData(list);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<List<Disease>, Unit>() {
            @Override
            public Unit invoke(List<Disease> list) {
                BaseFragment.showLoading$default(DatabaseDiseaseFragment.this, false, false, 2, null);
                // Unlike the first callback, this one passes the list to the adapter without a
                // null check.
                diseaseAdapter.setData(list);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                BaseFragment.showLoading$default(DatabaseDiseaseFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(message);
                return Unit.INSTANCE;
            }
        }));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // A search key is applied once and then reset to null in the registry.
        observeRegistry(SearchDiseaseKey.class, viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    // Refilters the loaded rows by the new key without fetching again.
                    getViewModel().setSearchQuery(((SearchDiseaseKey) o).getKey());
                    ((MutableLiveData) LiveDataRegistry.INSTANCE.getLiveDataMap().get(SearchDiseaseKey.class)).postValue(null);
                }
            }
        });
        // The switch state is kept in the registry: the last one picks the type shown.
        observeRegistry(SwitchDatabaseState.class, owner, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    // The state is used as the type index that the view model's filter compares
                    // with each row's type.
                    getViewModel().setSelectedIndex(((SwitchDatabaseState) o).getState());
                }
            }
        });
        // Runs last, with the observers in place; setting the id makes the view model's switchMap
        // request this crop's diseases.
        getViewModel().setCropId(this.cropId);
    }

    /**
     * Observes the registry's live data of the type, registering a new one if there is none yet.
     */
    private static void observeRegistry(Class<?> type, LifecycleOwner owner, Observer observer) {
        // dataOf gives the registry's live data for the type, so the search callback can later
        // find it in getLiveDataMap.
        LiveDataRegistry.INSTANCE.dataOf(type).observe(owner, observer);
    }
}
