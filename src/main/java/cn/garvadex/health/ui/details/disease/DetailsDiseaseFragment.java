/*
 * Builds the disease page from three pieces created once per fragment: a lazily obtained view
 * model, a picture pager adapter and a section list adapter with a head row. onCreate reads the id
 * argument, and onCreateView inflates and stores the binding. onActivityCreated wires the toolbar,
 * pager, indicator and list, observes the view model's name, pictures and sections, and only then
 * hands it the id. The view model factory must be injected no later than onActivityCreated, since
 * that is where the view model is first read.
 */
package cn.garvadex.health.ui.details.disease;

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
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.DetailsDiseaseBinding;
import cn.garvadex.health.databinding.DetailsDiseaseBinding2;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.garvadex.health.ui.diagnosis.details.DiseaseDetailsAdapter;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ItemBindListener;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import cn.melsalin.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A disease's encyclopedia page: its pictures in a pager, its name and its info sections, for the
 * id in the DISEASE_ID argument.
 */
public final class DetailsDiseaseFragment extends BaseFragment implements SubcomponentMarker {

    // Property references for the lazy view model and the auto-cleared binding
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsDiseaseFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/details/disease/DetailsDiseaseViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsDiseaseFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/DetailsDiseaseBinding2;"))
    };

    /**
     * Set from outside by DetailsDiseaseFragmentInjector; getViewModelFactory throws while it is
     * still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the view model once first read; the provider is scoped to this fragment, so later
     * reads return the same instance.
     */
    private final Lazy viewModelLazy;
    /**
     * Backs getBinding and setBinding through delegatedProperties[1]; it is filled in
     * onCreateView.
     */
    private final BindingProperty bindingDelegate;
    /**
     * Both adapters are built in the constructor and outlive any one view, so a recreated view is
     * given the same adapters with the data they already hold.
     */
    private final DiseaseDetailsAdapter adapter;
    private final DetailsDiseasePagerAdapter pagerAdapter;
    /**
     * Stays 0 when the fragment has no arguments or no DISEASE_ID entry, because the current value
     * is the fallback in onCreate.
     */
    private int diseaseId;

    public DetailsDiseaseFragment() {
        // Created on first use, after the factory has been injected.
        this.viewModelLazy = LazyKt.lazy(new Function0<DetailsDiseaseViewModel>() {
            @Override
            public DetailsDiseaseViewModel invoke() {
                // Reading the factory here throws if the injector has not run yet.
                return ViewModelProviders.of(DetailsDiseaseFragment.this, getViewModelFactory()).get(DetailsDiseaseViewModel.class);
            }
        });
        this.bindingDelegate = BindingDelegates.autoCleared(this);
        // The head row shows the disease name; it gets the view model when it is created.
        final DiseaseDetailsAdapter detailsAdapter = new DiseaseDetailsAdapter();
        // By the Kotlin default-argument mask 6, the second and third parameters take their
        // declared defaults, so false and 0 here are only placeholders and the layout is the one
        // value passed.
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(detailsAdapter, R.layout.item_details_disease_head, false, 0, 6, null);
        detailsAdapter.setOnBindListener(new ItemBindListener() {
            @Override
            public void onBind(BindingViewHolder holder, int viewType) {
                ViewDataBinding rowBinding = holder.getBinding();
                // Only the head row's binding has this type; the section rows pass through
                // untouched.
                if (rowBinding instanceof DetailsDiseaseBinding) {
                    ((DetailsDiseaseBinding) rowBinding).setViewModel(getViewModel());
                    // Without a lifecycle owner, the LiveData bound in the head layout would not
                    // refresh its views.
                    rowBinding.setLifecycleOwner(DetailsDiseaseFragment.this);
                }
            }
        });
        // The switch icon expands or collapses a section.
        detailsAdapter.setOnItemClickAction(new Function2<View, Integer, Unit>() {
            @Override
            public Unit invoke(View view, Integer position) {
                // Clicks anywhere else on a row are ignored.
                if (view.getId() == R.id.iv_switch) {
                    detailsAdapter.toggleExpanded(position);
                }
                return Unit.INSTANCE;
            }
        });
        // The local variable lets the click action above reach the adapter while the final field
        // is not yet assigned.
        this.adapter = detailsAdapter;
        this.pagerAdapter = new DetailsDiseasePagerAdapter();
        // A tapped picture opens the whole set full screen at that picture.
        this.pagerAdapter.setOnItemClickListener(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String url, Integer position) {
                // The viewer gets a separate copy of the pager's current list together with the
                // tapped position.
                PictureActivity.Companion.start(getContext(), new ArrayList<>(pagerAdapter.getData()), position);
                return Unit.INSTANCE;
            }
        });
    }

    private final DetailsDiseaseViewModel getViewModel() {
        return (DetailsDiseaseViewModel) this.viewModelLazy.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            // Fails with Kotlin's uninitialized-property exception instead of handing null to
            // ViewModelProviders.
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    public final DetailsDiseaseBinding2 getBinding() {
        return (DetailsDiseaseBinding2) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(DetailsDiseaseBinding2 binding) {
        this.bindingDelegate.setValue(this, delegatedProperties[1], binding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.diseaseId = arguments.getInt("DISEASE_ID", this.diseaseId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_details_disease, container, false);
        DetailsDiseaseBinding2 binding = (DetailsDiseaseBinding2) inflated;
        // Stored before the root is returned so that onActivityCreated can read it through
        // getBinding.
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final DetailsDiseaseBinding2 binding = getBinding();
        binding.toolbar.setNavigationIcon(R.drawable.icon_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailsDiseaseFragment.this.goBack();
            }
        });
        StatusBarUtils.setup(this, binding.appBar, binding.toolbarLayout, binding.toolbar, -1);
        binding.viewPager.setAdapter(this.pagerAdapter);
        // The indicator's dot count follows whatever page count the pager adapter reports.
        this.pagerAdapter.setOnPageCountListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer count) {
                binding.pageIndicator.setCount(count);
                return Unit.INSTANCE;
            }
        });
        // Keeps the indicator's selected dot on the visible picture.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getBinding().pageIndicator.setSelection(position);
            }
        });
        RecyclerView rvDisease = binding.rvDisease;
        rvDisease.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDisease.setAdapter(this.adapter);
        CommonUtilKt.disableChangeAnimations(rvDisease);
        // Data binding in the layout reads the view model, and the owner set next lets its
        // LiveData values update the views.
        binding.setViewModel(getViewModel());
        LifecycleOwner owner = this;
        binding.setLifecycleOwner(owner);
        // The collapsing toolbar's title follows the disease name.
        getViewModel().getName().observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                getBinding().toolbarLayout.setTitle(name);
            }
        });
        getViewModel().getPics().observe(owner, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> pics) {
                // Each new list replaces the pager's pictures.
                pagerAdapter.setData(pics);
            }
        });
        // StatusObserver is given three callbacks in order: the first calls showLoading with both
        // parameters defaulted (mask 3), and the other two pass false as its first parameter (mask
        // 2) and then either give the sections to the adapter or toast the message they receive.
        getViewModel().getInfoList().observe(owner, (Observer) new StatusObserver<>(new Function1<List<DiseaseDetailsInfo>, Unit>() {
            @Override
            public Unit invoke(List<DiseaseDetailsInfo> it) {
                BaseFragment.showLoading$default(DetailsDiseaseFragment.this, false, false, 3, null);
                return Unit.INSTANCE;
            }
        }, new Function1<List<DiseaseDetailsInfo>, Unit>() {
            @Override
            public Unit invoke(List<DiseaseDetailsInfo> it) {
                BaseFragment.showLoading$default(DetailsDiseaseFragment.this, false, false, 2, null);
                adapter.setData(it);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                BaseFragment.showLoading$default(DetailsDiseaseFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(it);
                return Unit.INSTANCE;
            }
        }));
        // Setting the id asks the repository for the disease's details.
        getViewModel().setDiseaseId(this.diseaseId);
    }
}
