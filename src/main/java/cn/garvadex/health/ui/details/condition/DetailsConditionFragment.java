/*
 * Shows the details of one diagnosis record. It reads a distinguish id from its arguments and
 * passes it to a DetailsConditionViewModel built through an injected factory, then binds the view
 * model, a picture-opening presenter and a list adapter to the inflated layout. The list of
 * disease details infos is observed through StatusObserver callbacks that toggle the loading
 * indicator, fill the adapter or toast a message. A Disease posted into the shared
 * LiveDataRegistry under the Disease class key starts a separate details request through
 * observeDiagnosis. The toolbar's back arrow is tinted white while the app bar is expanded and
 * black once it collapses or back is pressed.
 */
package cn.garvadex.health.ui.details.condition;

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
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.databinding.FragmentDetailsConditionBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.garvadex.health.ui.diagnosis.details.DiseaseDetailsAdapter;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.PressListenerHolder;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import cn.melsalin.statusbar.AppBarStateListener;
import cn.melsalin.statusbar.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

public final class DetailsConditionFragment extends BaseFragment implements SubcomponentMarker {
    public DetailsConditionFragment() {
        // The view model is only resolved on the first getViewModel call, because the factory it
        // needs is injected after construction. Passing this fragment to ViewModelProviders scopes
        // the instance to the fragment, so a recreated view gets the same view model back.
        this.viewModelLazy = LazyKt.lazy((Function0) (new Function0<DetailsConditionViewModel>() {
            @Override
            public final DetailsConditionViewModel invoke() {
                return (DetailsConditionViewModel) ViewModelProviders.of((Fragment) DetailsConditionFragment.this, DetailsConditionFragment.this.getViewModelFactory()).get(DetailsConditionViewModel.class);
            }
        }));
        // The binding is held only by this delegate and is read and written through getBinding and
        // setBinding, using the descriptor at index 1 of propertyDelegates.
        this.bindingDelegate = BindingDelegates.autoCleared((Fragment) this);
        // Loading the drawable waits until first use, since getResources needs an attached
        // fragment. The single instance is handed to the toolbar and retinted in place by every
        // later setColorFilter call.
        this.upArrowLazy = LazyKt.lazy((Function0) (new Function0<Drawable>() {
            @Override
            public final Drawable invoke() {
                return DetailsConditionFragment.this.getResources().getDrawable(cn.garvadex.health.R.drawable.icon_back);
            }
        }));
        // The adapter is built once per fragment instance, so it and its data outlive a destroyed
        // view and are attached again to each new RecyclerView in onActivityCreated.
        DiseaseDetailsAdapter adapter = new DiseaseDetailsAdapter();
        // In the $default mask 6, the bits for the second and third parameters are set, so those
        // use their defaults. Only the footer layout is really passed; the false and 0 are
        // placeholders.
        LoadMoreHeaderFooterAdapter.addFootLayout$default(adapter, cn.garvadex.health.R.layout.item_other_result, false, 0, 6, (Object) null);
        // Item clicks go to OtherResultClickListener, which needs this adapter to expand rows and
        // the fragment to reach the view model and child fragment manager.
        adapter.setOnItemClickAction((Function2) (new OtherResultClickListener(adapter, this)));
        this.otherResultAdapter = adapter;
    }

    private final void setupToolbarColorListener() {
        this.getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) new AppBarStateListener() {
            @Override
            public void onCollapsed() {
                // -16777216 is 0xFF000000, opaque black; SRC_ATOP recolours the arrow's opaque
                // pixels and keeps its shape.
                DetailsConditionFragment.this.getUpArrow().setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onExpanded() {
                // -1 is 0xFFFFFFFF, opaque white, used while the bar is expanded.
                DetailsConditionFragment.this.getUpArrow().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        });
    }

    /**
     * Each call asks the view model for a fresh repository LiveData for this disease and the
     * current distinguish id. It attaches a new StatusObserver with the fragment itself, not the
     * view, as lifecycle owner. Of the three callbacks, the first shows the loading indicator, the
     * second hides it and only logs, and the third hides it and toasts the message.
     */
    private final void observeDiagnosis(final Disease disease) {
        this.getViewModel().loadDiseaseDetails(disease).observe((LifecycleOwner) this, new StatusObserver(new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((DiseaseDetails) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(DiseaseDetails it) {
                CommonUtilKt.logDebug("拼命确诊中");
                // Mask 3 leaves both showLoading arguments at their defaults. The mask-2 calls
                // below pass the first argument as false and default the second.
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 3, (Object) null);
            }
        }, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((DiseaseDetails) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(DiseaseDetails it) {
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 2, (Object) null);
                CommonUtilKt.logDebug("确诊成功了");
            }
        }, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((String) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 2, (Object) null);
                CommonUtilKt.showToast(it);
                CommonUtilKt.logDebug("确诊失败:" + it);
            }
        }));
    }

    /**
     * The binding exists only after onCreateView has stored it with setBinding; the toolbar offset
     * listener and onActivityCreated both read it here.
     */
    public final FragmentDetailsConditionBinding getBinding() {
        return (FragmentDetailsConditionBinding) this.bindingDelegate.getValue((Fragment) this, (KProperty) DetailsConditionFragment.propertyDelegates[1]);
    }

    public final void setBinding(FragmentDetailsConditionBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.bindingDelegate.setValue((Fragment) this, (KProperty) DetailsConditionFragment.propertyDelegates[1], binding);
    }

    /**
     * Lazy.getValue runs the constructor's initializer on the first call and returns the cached
     * view model on every later call.
     */
    private final DetailsConditionViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = propertyDelegates[0];
        return (DetailsConditionViewModel) lazy.getValue();
    }

    /**
     * Behaves like a Kotlin lateinit. Until DetailsConditionInjector assigns viewModelFactory,
     * reading it throws UninitializedPropertyAccessException, which would also surface from the
     * first getViewModel.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    private final Drawable getUpArrow() {
        Lazy lazy = this.upArrowLazy;
        KProperty property = propertyDelegates[2];
        return (Drawable) lazy.getValue();
    }

    /**
     * Runs after onCreateView has stored the binding, so getBinding can be used here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentDetailsConditionBinding binding = this.getBinding();
        // Starts white to match an expanded app bar; the offset listener added by
        // setupToolbarColorListener keeps it in step afterwards.
        this.getUpArrow().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        Toolbar toolbar = binding.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setNavigationIcon(this.getUpArrow());
        binding.toolbar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DetailsConditionFragment.this.getUpArrow().setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
                DetailsConditionFragment.this.goBack();
            }
        }));
        AppBarLayout appBar = binding.appBar;
        Intrinsics.checkExpressionValueIsNotNull(appBar, "appBar");
        CollapsingToolbarLayout toolbarLayout = binding.toolbarLayout;
        Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "toolbarLayout");
        toolbar = binding.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        StatusBarUtils.setup((Fragment) this, appBar, toolbarLayout, toolbar, -1);
        // The layout's presenter receives a String from the binding. A null string is ignored, and
        // any other value opens PictureActivity with it.
        binding.setPresenter(new PressListenerHolder((Function1) (new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((String) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                if (it != null) {
                    PictureActivity.Companion.start(DetailsConditionFragment.this.getContext(), it);
                }

            }
        })));
        RecyclerView recyclerView = binding.rvDisease;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvDisease");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext())));
        recyclerView = binding.rvDisease;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvDisease");
        recyclerView.setAdapter((RecyclerView.Adapter) this.otherResultAdapter);
        recyclerView = binding.rvDisease;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvDisease");
        CommonUtilKt.disableChangeAnimations(recyclerView);
        // With a lifecycle owner set, LiveData used in binding expressions updates the layout only
        // while this view is alive.
        binding.setViewModel(this.getViewModel());
        final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        binding.setLifecycleOwner(lifecycleOwner);
        this.setupToolbarColorListener();
        // Observed with the view's lifecycle owner, so each destroyed view's observer is removed
        // and a recreated view adds exactly one new observer. On success the list is handed to the
        // shared adapter; on error the message is toasted and logged.
        this.getViewModel().getDiseaseDetailsInfos().observe(lifecycleOwner, new StatusObserver(new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((List) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(List<DiseaseDetailsInfo> it) {
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 3, (Object) null);
            }
        }, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((List) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(List<DiseaseDetailsInfo> it) {
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 2, (Object) null);
                otherResultAdapter.setData(it);
            }
        }, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.invoke((String) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                BaseFragment.showLoading$default(DetailsConditionFragment.this, false, false, 2, (Object) null);
                CommonUtilKt.showToast(it);
                CommonUtilKt.logDebug("错误：" + it);
            }
        }));
        // Setting the id feeds the view model's chain: the distinguish record is loaded, and from
        // it the title, pictures, crop name and disease details. The id is 0 when no argument was
        // given.
        this.getViewModel().getDistinguishId().setValue(this.distinguishId);
        // Diseases picked elsewhere arrive through the shared registry; a handled value is reset to null
        LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        Observer<Disease> disease2chooseListener = new Observer<Disease>() {
            @Override
            public final void onChanged(Disease disease) {
                // A null value is the reset written below, so it is skipped. Any other Disease
                // starts a details request, and then the slot is cleared. That way a later
                // observer, such as one on a recreated view, is not handed the same Disease again,
                // because LiveData replays its latest value to new observers.
                if (disease != null) {
                    DetailsConditionFragment.this.observeDiagnosis(disease);
                    LiveDataRegistry eventRegistry = LiveDataRegistry.INSTANCE;
                    if (eventRegistry.getLiveDataMap().containsKey(Disease.class)) {
                        MutableLiveData liveData = (MutableLiveData) eventRegistry.getLiveDataMap().get(Disease.class);
                        if (liveData != null) {
                            // postValue delivers the null on the main thread later, after this
                            // onChanged call has returned.
                            liveData.postValue(null);
                        }
                    } else {
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.setValue(null);
                        eventRegistry.getLiveDataMap().put(Disease.class, liveData);
                    }
                }

            }
        };
        // Reuses the registry's existing LiveData so that whatever posts a Disease reaches this
        // observer. Only when no entry exists is one created and stored, so later posters share
        // it.
        if (registry.getLiveDataMap().containsKey(Disease.class)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(Disease.class);
            if (liveData != null) {
                liveData.observe(viewLifecycleOwner, disease2chooseListener);
            }
        } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.observe(viewLifecycleOwner, disease2chooseListener);
            registry.getLiveDataMap().put(Disease.class, liveData);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The current field value is the fallback, so a missing key keeps the initial 0.
            this.distinguishId = arguments.getInt("distinguish_id", this.distinguishId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, cn.garvadex.health.R.layout.fragment_details_condition, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…dition, container, false)");
        FragmentDetailsConditionBinding binding = (FragmentDetailsConditionBinding) inflated;
        // Stored before returning so that onActivityCreated and the listeners can read it through
        // getBinding.
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Empties the cached view map if one was created; with no map it does nothing.
     */
    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * These static accessors let code outside the class, such as OtherResultClickListener, reach
     * private members; each one forwards to the field or getter unchanged.
     */
    public static final DiseaseDetailsAdapter access$getOtherResultAdapter$p(DetailsConditionFragment fragment) {
        return fragment.otherResultAdapter;
    }

    public static final Drawable access$getUpArrow$p(DetailsConditionFragment fragment) {
        return fragment.getUpArrow();
    }

    public static final DetailsConditionViewModel access$getViewModel$p(DetailsConditionFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$observeDiagnosis(DetailsConditionFragment fragment, Disease disease) {
        fragment.observeDiagnosis(disease);
    }

    static {
        // Descriptors are ordered viewModel, binding, upArrow. The getters pick them by index 0, 1
        // and 2, so this order must stay in step with them.
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsConditionFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/details/condition/DetailsConditionViewModel;")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsConditionFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentDetailsConditionBinding;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DetailsConditionFragment.class), "upArrow", "getUpArrow()Landroid/graphics/drawable/Drawable;"))};
        propertyDelegates = properties;
        Companion = new Companion();
    }

    private final Lazy viewModelLazy;
    private final BindingProperty bindingDelegate;
    /**
     * Public so DetailsConditionInjector can assign it; it must be set before the view model is
     * first requested.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private final DiseaseDetailsAdapter otherResultAdapter;
    private final Lazy upArrowLazy;
    /**
     * Defaults to 0 and is replaced in onCreate by the distinguish_id argument when one is
     * present.
     */
    private int distinguishId;
    private HashMap viewCache;
    public static final DetailsConditionFragment.Companion Companion;
    static final KProperty[] propertyDelegates;

    public static final class Companion {
        private Companion() {
        }
    }
}
