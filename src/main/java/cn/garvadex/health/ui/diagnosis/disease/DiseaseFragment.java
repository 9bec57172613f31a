/*
 * Shows the suspected-disease cards for one record id in a sideways list. onCreate reads the
 * distinguish_id argument; onActivityCreated binds the list, observes the view model's results and
 * then sets the id. Each result list is shown with one extra closing card. Clicks become events
 * stored in LiveDataRegistry under their event class. The view model is fetched lazily through the
 * injected factory, which must be set before onActivityCreated.
 */
package cn.garvadex.health.ui.diagnosis.disease;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.DiseaseListBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.ChooseDisease;
import cn.garvadex.health.repository.model.ConfirmDisease;
import cn.garvadex.health.repository.model.DiseaseResult;
import cn.garvadex.health.repository.model.OtherDiseaseResult;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The suspected diseases of an uncertain record (state 13), one card each, and a last card for
 * "none of these". Confirming a card posts ConfirmDisease, the last card posts ChooseDisease; the
 * diagnosis screen acts on both.
 */
public final class DiseaseFragment extends BaseFragment implements SubcomponentMarker {

    static final KProperty BINDING_PROPERTY = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(DiseaseFragment.class), "binding",
            "getBinding()Lcn/garvadex/health/databinding/DiseaseListBinding;"));

    /**
     * Written by DiseaseFragmentInjector; getViewModelFactory throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);

    /**
     * Filled on the first getViewModel call and reused afterwards.
     */
    private DiseaseViewModel viewModel;

    /**
     * Stays 0 when there is no distinguish_id argument.
     */
    private int distinguishId;

    private final ItemAdapter adapter = new ItemAdapter() {
        @Override
        public void onItemViewCreated(BindingViewHolder holder, int viewType) {
            // Only the confirm button of a suspected disease confirms it.
            if (viewType == R.layout.item_suspect_disease) {
                // Marks tv_confirm as a click target only on suspected-disease rows.
                holder.setClickable(R.id.tv_confirm, true);
            }
        }
    };

    public DiseaseFragment() {
        adapter.setOnItemClickAction((view, position) -> {
            Item item = adapter.getItem(position);
            // A DiseaseResult confirms only through its confirm button, and other clicks on it do
            // nothing; the closing card posts ChooseDisease on a click on any of its views.
            if (item instanceof DiseaseResult && view.getId() == R.id.tv_confirm) {
                DiseaseResult result = (DiseaseResult) item;
                // The event carries the view model's token together with the card's attr_id and
                // disease_id.
                post(ConfirmDisease.class, new ConfirmDisease(getViewModel().getToken(), result.getAttr_id(), result.getDisease_id()));
            } else if (item instanceof OtherDiseaseResult) {
                post(ChooseDisease.class, new ChooseDisease());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Posts to the shared LiveData of the event's type, creating it on first use.
     */
    private static void post(Class<?> type, Object event) {
        // For a known type, postValue queues the event for the main thread, and a type mapped to
        // null drops it. For an unknown type, a new LiveData is created already holding the event,
        // so whoever later observes that type receives it at once as the current value.
        if (LiveDataRegistry.INSTANCE.getLiveDataMap().containsKey(type)) {
            MutableLiveData liveData = LiveDataRegistry.INSTANCE.getLiveDataMap().get(type);
            if (liveData != null) {
                liveData.postValue(event);
            }
        } else {
            MutableLiveData<Object> liveData = new MutableLiveData<>();
            liveData.setValue(event);
            LiveDataRegistry.INSTANCE.getLiveDataMap().put(type, liveData);
        }
    }

    private DiseaseViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment through ViewModelProviders, with the injected factory
            // building it the first time.
            viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(DiseaseViewModel.class);
        }
        return viewModel;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }

    public final DiseaseListBinding getBinding() {
        return (DiseaseListBinding) bindingDelegate.getValue(this, BINDING_PROPERTY);
    }

    public final void setBinding(DiseaseListBinding binding) {
        bindingDelegate.setValue(this, BINDING_PROPERTY, binding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            distinguishId = arguments.getInt("distinguish_id", distinguishId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the root is returned so that onActivityCreated can read it.
        DiseaseListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disease, container, false);
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DiseaseListBinding binding = getBinding();
        // The cards scroll sideways and settle one at a time.
        binding.rvDisease.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvDisease.setAdapter(adapter);
        new LinearSnapHelper().attachToRecyclerView(binding.rvDisease);
        CommonUtilKt.disableChangeAnimations(binding.rvDisease);
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // a recreated view does not add a second one.
        getViewModel().getResults().observe(getViewLifecycleOwner(), new Observer<List<DiseaseResult>>() {
            @Override
            public void onChanged(List<DiseaseResult> results) {
                List<Item> items = new ArrayList<>();
                // With null results, only the closing card is shown.
                if (results != null) {
                    items.addAll(results);
                }
                // For example, two results give three cards, with the closing card at position 2.
                items.add(new OtherDiseaseResult());
                adapter.setData(items);
            }
        });
        // The id goes to the view model last, after the observer above is registered.
        getViewModel().getSelectedId().setValue(distinguishId);
    }
}
