/*
 * Hosts the diagnosis screen. It inflates a data-bound layout with a collapsing app bar and asks
 * its view model for the Distinguish record whose id came in the launch arguments. Depending on
 * that record's state, it either adds one of three fragments or hands off to DetailsActivity and
 * finishes. A Disease or ConfirmDisease posted to the shared LiveDataRegistry starts a view model
 * load reported through a StatusObserver, and a posted ChooseDisease opens the disease list
 * dialog. The crop id, mode and title that the observers store in fields are read later by the
 * toolbar listener, the dialog launcher and observeDisease, so onCreate must set the binding
 * before any of this wiring runs.
 */
package cn.garvadex.health.ui.diagnosis;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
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
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.ActivityDiagnosisBinding;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.ChooseDisease;
import cn.garvadex.health.repository.model.ConfirmDisease;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.diagnosis.details.DetailsFragment;
import cn.garvadex.health.ui.diagnosis.disease.DiseaseFragment;
import cn.garvadex.health.ui.diagnosis.empty.EmptyFragment;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.ActivityBindingProperty;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.PressListenerHolder;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.resource.Resource;
import cn.melsalin.statusbar.AppBarStateListener;
import cn.melsalin.statusbar.StatusBarUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Controller class for the diagnosis activity.
 * */

public final class DiagnosisActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Property metadata for the three delegated properties, indexed by position: 0 is viewModel, 1
     * is binding and 2 is upArrow. The binding getter and setter pass entry 1 to the delegate, so
     * reordering this array hands the wrong property to the delegate.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiagnosisActivity.class), "viewModel",
                    "getViewModel()Lcn/garvadex/health/ui/diagnosis/DiagnosisViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiagnosisActivity.class), "binding",
                    "getBinding()Lcn/garvadex/health/databinding/ActivityDiagnosisBinding;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiagnosisActivity.class), "upArrow",
                    "getUpArrow()Landroid/graphics/drawable/Drawable;"))};

    /**
     * Holds no members and is not read anywhere in this class.
     */
    public static final DiagnosisActivity.Companion Companion = new DiagnosisActivity.Companion();

    /**
     * Tags passed to addFragment together with the fragment class in showFragment, one per
     * fragment kind.
     */
    private static final String FRAGMENT_KEY_EMPTY = "FRAGMENT_KEY_EMPTY";
    private static final String FRAGMENT_KEY_DISEASE = "FRAGMENT_KEY_DISEASE";
    private static final String FRAGMENT_KEY_DETAILS = "FRAGMENT_KEY_DETAILS";

    /**
     * Must be injected before supportFragmentInjector is first called. Otherwise
     * getDispatchAndroidInjector throws an uninitialized-property exception.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> dispatchAndroidInjector;

    /**
     * Used only by the view model lazy, so it has to be injected before the first getViewModel
     * call.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays 0 unless the launch arguments carry "distinguish_id". onCreate writes it into the view
     * model's selected id to start the Distinguish lookup.
     */
    private int distinguishId;

    /**
     * Copied from the Distinguish record when it arrives. Both disease list launchers pass it, so
     * a launch before the record arrives uses 0.
     */
    private int cropId;

    /**
     * Filled by the display title observer and shown only while the app bar is collapsed. It is
     * null until the title LiveData first emits.
     */
    private String diagnosisTitle;

    /**
     * Created on the first findCachedView call and maps a view id to the view that findViewById
     * returned for it.
     */
    private HashMap viewCache;

    /**
     * Resolves the view model through ViewModelProviders on first access, so later calls return
     * the same activity-scoped instance.
     */
    private final Lazy viewModelDelegate;

    /**
     * Holds the layout binding. onCreate stores it right after setContentView, and every later
     * binding read goes through this delegate.
     */
    private final ActivityBindingProperty bindingDelegate;

    /**
     * Starts at 13 and is overwritten with the Distinguish state when that record arrives.
     * observeDisease reads it to choose which view model load to run.
     */
    private int mode;

    /**
     * Loads the back icon once. Each later getUpArrow call returns that same Drawable, so
     * recoloring it recolors the indicator installed in onCreate.
     */
    private final Lazy upArrowDelegate;

    /**
     * Only builds the lazies and the binding delegate here. The view model and drawable are not
     * created until first access, which comes after onCreate has started.
     */
    public DiagnosisActivity() {
        // The lazy defers getViewModelFactory until first use, because the injected factory is not
        // set yet when the constructor runs.
        this.viewModelDelegate = LazyKt.lazy(new Function0<DiagnosisViewModel>() {
            @Override
            public DiagnosisViewModel invoke() {
                return ViewModelProviders.of(DiagnosisActivity.this, DiagnosisActivity.this.getViewModelFactory())
                        .get(DiagnosisViewModel.class);
            }
        });
        this.bindingDelegate = BindingDelegates.autoCleared(this);
        // Default mode before any Distinguish record has arrived. With this value a Disease event
        // that comes first takes the loadDiseaseDetails branch.
        this.mode = 13;
        // Reads from the activity's resources, which is why this runs lazily and not in the
        // constructor.
        this.upArrowDelegate = LazyKt.lazy(new Function0<Drawable>() {
            @Override
            public Drawable invoke() {
                return DiagnosisActivity.this.getResources().getDrawable(R.drawable.icon_back);
            }
        });
    }

    /**
     * Returns the cached view model from the lazy. The first call creates it with the injected
     * factory.
     */
    private final DiagnosisViewModel getViewModel() {
        Lazy lazy = this.viewModelDelegate;
        KProperty property = delegatedProperties[0];
        return (DiagnosisViewModel) lazy.getValue();
    }

    /**
     * Throws rather than returning null when injection has not happened.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    /**
     * Reads the binding from the delegate under property entry 1 of delegatedProperties.
     */
    public final ActivityDiagnosisBinding getBinding() {
        return (ActivityDiagnosisBinding) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(ActivityDiagnosisBinding binding) {
        this.bindingDelegate.setValue(this, delegatedProperties[1], binding);
    }

    /**
     * Returns the single lazily loaded back icon, shared by onCreate and the collapse/expand
     * listener.
     */
    private final Drawable getUpArrow() {
        Lazy lazy = this.upArrowDelegate;
        KProperty property = delegatedProperties[2];
        return (Drawable) lazy.getValue();
    }

    /**
     * Maps a type code to a fragment class and key, then adds that fragment with the given
     * arguments: 1 gives DiseaseFragment, 2 gives DetailsFragment and 3 gives EmptyFragment. The
     * Distinguish observer in this class passes only 1 or 3.
     */
    private final void showFragment(int distinguishType, Bundle args) {
        String fragmentKey;
        Class fragmentClass;
        switch (distinguishType) {
            case 1:
                fragmentClass = DiseaseFragment.class;
                fragmentKey = FRAGMENT_KEY_DISEASE;
                break;
            case 2:
                fragmentClass = DetailsFragment.class;
                fragmentKey = FRAGMENT_KEY_DETAILS;
                break;
            case 3:
                fragmentClass = EmptyFragment.class;
                fragmentKey = FRAGMENT_KEY_EMPTY;
                break;
            // Any other code adds nothing.
            default:
                return;
        }

        this.addFragment(fragmentClass, fragmentKey, args);
    }

    // In mode 13 the details are loaded through the first view model call, otherwise through the second one.
    private final void observeDisease(Disease disease) {
        // Each call registers a new StatusObserver on a freshly returned LiveData. Handling
        // several Disease events therefore leaves several observers attached until the activity's
        // lifecycle ends.
        StatusObserver observer;
        if (this.mode == 13) {
            LiveData<Resource<DiseaseDetails>> result = this.getViewModel().loadDiseaseDetails(disease);
            LifecycleOwner owner = this;
            // The StatusObserver takes three callbacks. The first two receive a DiseaseDetails and
            // call showLoadingWithDefaults with 3 and 2 respectively. The third receives a String
            // message, hides loading the same way as the second, and shows the message as a toast.
            observer = new StatusObserver(new Function1() {
                public Object invoke(Object value) {
                    this.invoke((DiseaseDetails) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(DiseaseDetails it) {
                    CommonUtilKt.logDebug("拼命确诊中");
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 3, (Object) null);
                }
            }, new Function1() {
                public Object invoke(Object value) {
                    this.invoke((DiseaseDetails) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(DiseaseDetails it) {
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
                    CommonUtilKt.logDebug("确诊成功了：切换页面");
                }
            }, new Function1() {
                public Object invoke(Object value) {
                    this.invoke((String) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(String it) {
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
                    CommonUtilKt.showToast(it);
                    CommonUtilKt.logDebug("确诊失败:" + it);
                }
            });
            // Observation is bound to this activity, so callbacks stop once it is destroyed.
            result.observe(owner, (Observer) observer);
        } else {
            // Same callbacks as the mode 13 branch, but the data comes from loadDiseaseInfo.
            LiveData<Resource<DiseaseDetails>> result = this.getViewModel().loadDiseaseInfo(disease);
            LifecycleOwner owner = this;
            observer = new StatusObserver(new Function1() {
                public Object invoke(Object value) {
                    this.invoke((DiseaseDetails) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(DiseaseDetails it) {
                    CommonUtilKt.logDebug("拼命确诊中");
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 3, (Object) null);
                }
            }, new Function1() {
                public Object invoke(Object value) {
                    this.invoke((DiseaseDetails) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(DiseaseDetails it) {
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
                    CommonUtilKt.logDebug("确诊成功了");
                }
            }, new Function1() {
                public Object invoke(Object value) {
                    this.invoke((String) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(String it) {
                    BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
                    CommonUtilKt.showToast(it);
                    CommonUtilKt.logDebug("确诊失败:" + it);
                }
            });
            result.observe(owner, (Observer) observer);
        }

    }

    /**
     * Runs loadConfirmedDetails for the confirmed disease and reports its status with the same
     * three-callback pattern as observeDisease. A new observer is added on each call.
     */
    private final void observeConfirmDisease(ConfirmDisease confirmDisease) {
        LiveData<Resource<DiseaseDetails>> result = this.getViewModel().loadConfirmedDetails(confirmDisease);
        LifecycleOwner owner = this;
        StatusObserver observer = new StatusObserver(new Function1() {
            public Object invoke(Object value) {
                this.invoke((DiseaseDetails) value);
                return Unit.INSTANCE;
            }

            public final void invoke(DiseaseDetails it) {
                BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 3, (Object) null);
                CommonUtilKt.logDebug("拼命确诊中");
            }
        }, new Function1() {
            public Object invoke(Object value) {
                this.invoke((DiseaseDetails) value);
                return Unit.INSTANCE;
            }

            public final void invoke(DiseaseDetails it) {
                CommonUtilKt.logDebug("确诊成功了：切换页面");
                BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
            }
        }, new Function1() {
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                BaseActivity.showLoadingWithDefaults(DiagnosisActivity.this, false, false, 2, (Object) null);
                CommonUtilKt.showToast(it);
                CommonUtilKt.logDebug("确诊失败:" + it);
            }
        });
        result.observe(owner, (Observer) observer);
    }

    // Shows the title and a dark up arrow only while the app bar is collapsed.
    private final void initCollapsingToolbar() {
        CollapsingToolbarLayout toolbarLayout = this.getBinding().toolbarLayout;
        // The collapsing layout's own title is turned off, so the title is set on the toolbar by
        // hand below.
        toolbarLayout.setTitleEnabled(false);
        // AppBarStateListener reports collapse and expand from the app bar offset changes.
        this.getBinding().appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed() {
                Toolbar toolbar = DiagnosisActivity.this.getBinding().toolbar;
                toolbar.setTitle(DiagnosisActivity.accessGetDiagnosisTitle(DiagnosisActivity.this));
                // -16777216 is the ARGB int 0xFF000000, opaque black. Because getUpArrow always
                // returns the same Drawable, the indicator changes color without being set again.
                DiagnosisActivity.accessGetUpArrow(DiagnosisActivity.this).setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onExpanded() {
                Toolbar toolbar = DiagnosisActivity.this.getBinding().toolbar;
                toolbar.setTitle("");
                // -1 is 0xFFFFFFFF, opaque white, which matches the tint applied in onCreate for
                // the expanded state.
                DiagnosisActivity.accessGetUpArrow(DiagnosisActivity.this).setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before anything below calls getBinding, including
        // initCollapsingToolbar.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnosis);
        this.setBinding((ActivityDiagnosisBinding) contentBinding);
        Bundle args = this.getArgs();
        // A missing argument bundle or key keeps the current value, 0 on a fresh activity.
        this.distinguishId = args != null ? args.getInt("distinguish_id", this.distinguishId) : this.distinguishId;
        final ActivityDiagnosisBinding binding = this.getBinding();
        // The toolbar must be the support action bar before the up indicator calls below, or
        // getSupportActionBar returns null and those steps are skipped.
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Drawable upArrow = this.getUpArrow();
        // Starts white to match the expanded app bar. The collapse listener switches it to black
        // later.
        upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        ActionBar indicatorActionBar = this.getSupportActionBar();
        if (indicatorActionBar != null) {
            indicatorActionBar.setHomeAsUpIndicator(this.getUpArrow());
        }

        AppBarLayout appBar = binding.appBar;
        CollapsingToolbarLayout toolbarLayout = binding.toolbarLayout;
        Toolbar toolbar = binding.toolbar;
        // -1 is passed here as the ARGB int for opaque white.
        StatusBarUtils.setup(this, appBar, toolbarLayout, toolbar, -1);
        // Handler for picture presses. A null picture is ignored, and any other value opens
        // PictureActivity with it.
        binding.setHandler(new PressListenerHolder(new Function1() {
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String picture) {
                if (picture != null) {
                    PictureActivity.Companion.start(DiagnosisActivity.this, picture);
                }
            }
        }));
        // Presenter action that opens the disease list dialog for the current crop id, with second
        // argument 0.
        binding.setPresenter(new ActionCallback(new Function0() {
            public Object invoke() {
                DiseaseListFragment.Companion.newInstance(DiagnosisActivity.accessGetCropId(DiagnosisActivity.this), 0)
                        .show(DiagnosisActivity.this.getSupportFragmentManager(), "选择病害");
                return Unit.INSTANCE;
            }
        }));
        // The binding reads the view model and needs this activity as lifecycle owner for its
        // LiveData expressions to update.
        binding.setViewModel(this.getViewModel());
        LifecycleOwner owner = this;
        binding.setLifecycleOwner(owner);
        // Only caches the title. The toolbar shows it on the next collapse, not immediately.
        this.getViewModel().getDisplayTitle().observe(owner, new Observer() {
            public final void onTitleChanged(String it) {
                DiagnosisActivity.accessSetDiagnosisTitle(DiagnosisActivity.this, it);
            }

            @Override
            public void onChanged(Object value) {
                this.onTitleChanged((String) value);
            }
        });
        // Runs after the title observer is attached, so the collapse listener reads whatever title
        // has arrived by then.
        this.initCollapsingToolbar();
        // A null Distinguish is ignored. Otherwise the crop id and mode are stored before
        // branching, so they are set even when the screen then finishes.
        this.getViewModel().getDistinguish().observe(owner, new Observer() {
            public final void onDistinguishChanged(Distinguish it) {
                if (it != null) {
                    DiagnosisActivity.accessSetCropId(DiagnosisActivity.this, it.getCrop_id());
                    DiagnosisActivity.accessSetMode(DiagnosisActivity.this, it.getState());
                    int state = it.getState();
                    // State 3 shows the empty page, state 13 the disease page, 11 and 12 open the details screen.
                    int fragmentType = 3;
                    if (state != 3) {
                        fragmentType = 1;
                        switch (state) {
                            case 11:
                            case 12:
                                // For example, state 12 with distinguish id 7 starts
                                // DetailsActivity with FRAGMENT_KEY
                                // "FRAGMENT_KEY_DETAILS_CONDITION" and distinguish_id 7, then
                                // finishes this activity without adding a fragment.
                                Bundle detailsArgs = CommonUtilKt.bundleOf(new Pair[]{
                                        TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_CONDITION"),
                                        TuplesKt.to("distinguish_id", Integer.valueOf(it.getDistinguish_id()))});
                                DiagnosisActivity.this.startActivityWithArgs(DetailsActivity.class, detailsArgs);
                                DiagnosisActivity.this.finish();
                                return;
                            case 13:
                                break;
                            // Any state other than 3, 11, 12 or 13 adds no fragment and leaves the
                            // screen as it is.
                            default:
                                return;
                        }
                    }
                    // The activity's own arguments are passed on unchanged to the chosen fragment.
                    DiagnosisActivity.accessShowFragment(DiagnosisActivity.this, fragmentType, DiagnosisActivity.this.getArgs());
                }
            }

            @Override
            public void onChanged(Object value) {
                this.onDistinguishChanged((Distinguish) value);
            }
        });
        // Set only after the Distinguish observer is attached, so the record produced for this id
        // reaches that observer.
        this.getViewModel().getSelectedId().setValue(this.distinguishId);

        // Each shared event is consumed once and then reset to null.
        LiveDataRegistry confirmRegistry = LiveDataRegistry.INSTANCE;
        // Handles a posted ConfirmDisease and then resets the shared LiveData. LiveData delivers
        // its latest value to any newly attached observer, so without the reset the same event
        // would be handled again.
        Observer confirmObserver = new Observer() {
            public final void onConfirmChanged(ConfirmDisease confirmDisease) {
                // The null that the reset posts arrives later, asynchronously, and this check
                // makes it a no-op.
                if (confirmDisease != null) {
                    DiagnosisActivity.accessObserveConfirmDisease(DiagnosisActivity.this, confirmDisease);
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    // If the key is missing at reset time, a new LiveData holding null is put
                    // under it. That new instance is not the one this observer is attached to.
                    if (registry.getLiveDataMap().containsKey(ConfirmDisease.class)) {
                        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(ConfirmDisease.class);
                        if (liveData != null) {
                            liveData.postValue(null);
                            return;
                        }
                    } else {
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.setValue(null);
                        registry.getLiveDataMap().put(ConfirmDisease.class, liveData);
                    }
                }

            }

            @Override
            public void onChanged(Object value) {
                this.onConfirmChanged((ConfirmDisease) value);
            }
        };
        // Attaches to the shared LiveData for ConfirmDisease, creating and registering it first if
        // no entry exists. If the key maps to null, nothing is observed.
        if (confirmRegistry.getLiveDataMap().containsKey(ConfirmDisease.class)) {
            MutableLiveData liveData = (MutableLiveData) confirmRegistry.getLiveDataMap().get(ConfirmDisease.class);
            if (liveData != null) {
                liveData.observe(owner, confirmObserver);
            }
        } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.observe(owner, confirmObserver);
            confirmRegistry.getLiveDataMap().put(ConfirmDisease.class, liveData);
        }

        LiveDataRegistry diseaseRegistry = LiveDataRegistry.INSTANCE;
        // Same consume-and-reset handling as the ConfirmDisease observer, but a Disease event
        // starts observeDisease, whose load depends on the current mode.
        Observer diseaseObserver = new Observer() {
            public final void onDiseaseChanged(Disease disease) {
                if (disease != null) {
                    DiagnosisActivity.accessObserveDisease(DiagnosisActivity.this, disease);
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    if (registry.getLiveDataMap().containsKey(Disease.class)) {
                        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(Disease.class);
                        if (liveData != null) {
                            liveData.postValue(null);
                            return;
                        }
                    } else {
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.setValue(null);
                        registry.getLiveDataMap().put(Disease.class, liveData);
                    }
                }

            }

            @Override
            public void onChanged(Object value) {
                this.onDiseaseChanged((Disease) value);
            }
        };
        // Attaches to the shared Disease LiveData with the same create-if-absent rule as above.
        if (diseaseRegistry.getLiveDataMap().containsKey(Disease.class)) {
            MutableLiveData liveData = (MutableLiveData) diseaseRegistry.getLiveDataMap().get(Disease.class);
            if (liveData != null) {
                liveData.observe(owner, diseaseObserver);
            }
        } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.observe(owner, diseaseObserver);
            diseaseRegistry.getLiveDataMap().put(Disease.class, liveData);
        }

        LiveDataRegistry chooseRegistry = LiveDataRegistry.INSTANCE;
        // Any non-null value counts as a request. The ChooseDisease itself is not otherwise read,
        // and the dialog opens just as it does from the presenter.
        Observer chooseObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    ChooseDisease chooseDisease = (ChooseDisease) value;
                    DiseaseListFragment.Companion.newInstance(DiagnosisActivity.accessGetCropId(DiagnosisActivity.this), 0)
                            .show(DiagnosisActivity.this.getSupportFragmentManager(), "选择病害");
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    if (registry.getLiveDataMap().containsKey(ChooseDisease.class)) {
                        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(ChooseDisease.class);
                        if (liveData != null) {
                            liveData.postValue(null);
                            return;
                        }
                    } else {
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.setValue(null);
                        registry.getLiveDataMap().put(ChooseDisease.class, liveData);
                    }
                }

            }
        };
        // Last registration in onCreate. The return below simply ends the method.
        if (chooseRegistry.getLiveDataMap().containsKey(ChooseDisease.class)) {
            MutableLiveData liveData = (MutableLiveData) chooseRegistry.getLiveDataMap().get(ChooseDisease.class);
            if (liveData != null) {
                liveData.observe(owner, chooseObserver);
                return;
            }
        } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.observe(owner, chooseObserver);
            chooseRegistry.getLiveDataMap().put(ChooseDisease.class, liveData);
        }

    }

    /**
     * Throws if accessed before injection instead of returning null.
     */
    public DispatchingAndroidInjector<Fragment> getDispatchAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.dispatchAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchAndroidInjector");
        }

        return injector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.getDispatchAndroidInjector();
    }

    /**
     * Static bridges that let the anonymous observers and listeners in this class read and write
     * its private fields and call its private methods.
     */
    public static final int accessGetCropId(DiagnosisActivity activity) {
        return activity.cropId;
    }

    public static final void accessSetCropId(DiagnosisActivity activity, int cropId) {
        activity.cropId = cropId;
    }

    public static final void accessShowFragment(DiagnosisActivity activity, int distinguishType, Bundle args) {
        activity.showFragment(distinguishType, args);
    }

    public static final void accessObserveDisease(DiagnosisActivity activity, Disease disease) {
        activity.observeDisease(disease);
    }

    public static final void accessObserveConfirmDisease(DiagnosisActivity activity, ConfirmDisease confirmDisease) {
        activity.observeConfirmDisease(confirmDisease);
    }

    public static final void accessSetDiagnosisTitle(DiagnosisActivity activity, String title) {
        activity.diagnosisTitle = title;
    }

    public static final String accessGetDiagnosisTitle(DiagnosisActivity activity) {
        return activity.diagnosisTitle;
    }

    public static final void accessSetMode(DiagnosisActivity activity, int mode) {
        activity.mode = mode;
    }

    public static final Drawable accessGetUpArrow(DiagnosisActivity activity) {
        return activity.getUpArrow();
    }

    /**
     * Returns the view for an id, looking it up once and caching it.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null lookup is stored too, but it reads back as a miss, so an id with no view is
        // searched again on every call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /**
     * Has only a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
