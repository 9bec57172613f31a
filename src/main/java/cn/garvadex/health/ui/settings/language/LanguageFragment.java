/*
 * Settings screen that lists the languages and saves the chosen one. Once the activity is created,
 * it wires up the back button, the save handler and the RecyclerView, then observes the config.
 * Each config emission reloads the list, selects the row whose language_value entry matches the
 * stored language, and seeds the view model. Row clicks overwrite those two view model fields, and
 * the save handler sends them and restarts MainActivity on success. The factory has to be injected
 * before the view model is first read.
 */
package cn.garvadex.health.ui.settings.language;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentLanguageBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.Config;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class LanguageFragment extends BaseFragment implements SubcomponentMarker {

    /**
     * Written by LanguageFragmentInjector. The view model's lazy initializer reads it, and
     * getFactory throws if it is still null at that point.
     */
    public ViewModelProvider.Factory factory;

    /**
     * Built on the first call to getViewModel from the injected factory, and scoped to this
     * fragment.
     */
    private final Lazy viewModel$delegate;
    /**
     * Holds the binding of the current view; onCreateView sets it through setBinding.
     */
    private final BindingProperty binding$delegate;
    /**
     * Created once with the fragment, so it outlives each view. onDestroyView detaches it from the
     * RecyclerView.
     */
    private final LanguageAdapter adapter;
    /**
     * Display names from R.array.language. The entry at the same index in languageValues is the
     * stored code for that name.
     */
    private final Lazy languages$delegate;
    private final Lazy languageValues$delegate;

    /**
     * Property metadata handed to the delegates. Indexes 0 to 3 are viewModel, binding, languages
     * and languageValues, in that order, and the getters below rely on this.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LanguageFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/settings/language/LanguageViewModel;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LanguageFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentLanguageBinding;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LanguageFragment.class), "languages", "getLanguages()[Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LanguageFragment.class), "languageValues", "getLanguageValues()[Ljava/lang/String;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Cache for view lookups; onDestroyView clears it.
     */
    private HashMap _$_findViewCache;

    /**
     * Only builds delegates and the adapter here. Reading resources and the factory is deferred to
     * first use, after the fragment is attached.
     */
    public LanguageFragment() {
        final class ViewModelInit extends Lambda<LanguageViewModel> implements Function0<LanguageViewModel> {
            ViewModelInit() {
                super(0);
            }

            @Override
            public final LanguageViewModel invoke() {
                // Scoped to the fragment, so the same view model is returned across view
                // recreations for as long as this fragment lives.
                return ViewModelProviders.of((Fragment) LanguageFragment.this, LanguageFragment.this.getFactory()).get(LanguageViewModel.class);
            }
        }
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInit());
        this.binding$delegate = BindingDelegates.autoCleared(this);
        LanguageAdapter languageAdapter = new LanguageAdapter();
        // The handler gets both the adapter and the fragment so that a click updates the selection
        // and the view model together.
        languageAdapter.setOnItemClickAction((Function2) new ItemClickHandler(languageAdapter, this));
        this.adapter = languageAdapter;
        final class LanguagesInit extends Lambda<String[]> implements Function0<String[]> {
            LanguagesInit() {
                super(0);
            }

            @Override
            public final String[] invoke() {
                return LanguageFragment.this.getResources().getStringArray(R.array.language);
            }
        }
        this.languages$delegate = LazyKt.lazy(new LanguagesInit());
        final class LanguageValuesInit extends Lambda<String[]> implements Function0<String[]> {
            LanguageValuesInit() {
                super(0);
            }

            @Override
            public final String[] invoke() {
                return LanguageFragment.this.getResources().getStringArray(R.array.language_value);
            }
        }
        this.languageValues$delegate = LazyKt.lazy(new LanguageValuesInit());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(Void marker) {
            this();
        }
    }

    /**
     * Creates the view model on the first call and returns that same instance afterwards.
     */
    private final LanguageViewModel getViewModel() {
        Lazy viewModel$delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (LanguageViewModel)viewModel$delegate.getValue();
    }

    public final FragmentLanguageBinding getBinding() {
        return (FragmentLanguageBinding)this.binding$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setBinding(FragmentLanguageBinding binding) {
        this.binding$delegate.setValue(this, $$delegatedProperties[1], binding);
    }

    private final String[] getLanguages() {
        Lazy languages = this.languages$delegate;
        KProperty property = $$delegatedProperties[2];
        return (String[])languages.getValue();
    }

    private final String[] getLanguageValues() {
        Lazy languageValues = this.languageValues$delegate;
        KProperty property = $$delegatedProperties[3];
        return (String[])languageValues.getValue();
    }

    /**
     * Each call starts a new save and observes its first result. MainActivity restarts only when
     * the save succeeded.
     */
    private final void observeSaveResult() {
        // The result is held in a final local so the observer below can unregister itself from it.
        final LiveData result = this.getViewModel().saveLanguage();
        result.observe(this, (Observer)(new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean saved) {
                // Unregistering before acting means each save reacts only to its first emission.
                result.removeObserver(this);
                // Null and false are handled the same way, so only an explicit true triggers the
                // restart.
                if(Boolean.TRUE.equals(saved)) {
                    MainActivity.Companion.start(LanguageFragment.this.getContext());
                }
            }
        }));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache may never have been created, so it is cleared only when present.
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        // Fails loudly instead of returning null when injection has not run.
        if(factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Passes false for attachToParent because the fragment manager adds the returned root
        // itself.
        FragmentLanguageBinding ldBinding = (FragmentLanguageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_language, container, false);
        Intrinsics.checkExpressionValueIsNotNull(ldBinding, "DataBindingUtil.inflate(\u2026nguage, container, false)");
        // Stored before returning so that onActivityCreated, which runs after this method, can
        // read it.
        this.setBinding(ldBinding);
        return ldBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentLanguageBinding binding = this.getBinding();
        binding.toolbar.setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanguageFragment.this.goBack();
            }
        }));
        final class SaveAction extends Lambda implements Function0 {
            SaveAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                LanguageFragment.access$observeSaveResult(LanguageFragment.this);
                return Unit.INSTANCE;
            }
        }
        // The layout's save action calls observeSaveResult through this callback, starting a new
        // save on each tap.
        binding.setHandler(new ActionCallback((Function0)(new SaveAction())));
        RecyclerView layoutTarget = binding.rvLanguage;
        Intrinsics.checkExpressionValueIsNotNull(layoutTarget, "rvLanguage");
        // A LinearLayoutManager lays the rows out as a single vertical list.
        layoutTarget.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext())));
        RecyclerView adapterTarget = binding.rvLanguage;
        Intrinsics.checkExpressionValueIsNotNull(adapterTarget, "rvLanguage");
        adapterTarget.setAdapter((RecyclerView.Adapter)this.adapter);
        // Uses the view's lifecycle owner so the observer is removed along with the view, rather
        // than piling up across view recreations on the fragment's lifecycle.
        this.getViewModel().getConfig().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<Config>() {
            @Override
            public final void onChanged(Config config) {
                // Every config emission replaces the data with the full language array.
                LanguageFragment.access$adapterOf$p(LanguageFragment.this).setData(ArraysKt.toList(LanguageFragment.access$getLanguages$p(LanguageFragment.this)));
                // Matches the config's language against the codes. A null config passes null,
                // which matches no resource entry, so the selection stays where it was.
                LanguageFragment.access$adapterOf$p(LanguageFragment.this).selectByValue(LanguageFragment.access$getLanguageValues$p(LanguageFragment.this), config != null ? config.getLanguage() : null);
                // Uses the same pairing as the click handler: language holds a code and value
                // holds a display name. This way, saving without a click resends the stored pair.
                LanguageFragment.access$viewModelOf(LanguageFragment.this).setLanguage(config != null ? config.getLanguage() : null);
                LanguageFragment.access$viewModelOf(LanguageFragment.this).setValue(config != null ? config.getValue() : null);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter, which outlives the view, from the RecyclerView before the view is
        // torn down.
        this.getBinding().rvLanguage.setAdapter((RecyclerView.Adapter)null);
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Static accessors that give inner classes and ItemClickHandler access to private members.
     */
    public static final void access$observeSaveResult(LanguageFragment $this) {
        $this.observeSaveResult();
    }

    public static final LanguageAdapter access$adapterOf$p(LanguageFragment $this) {
        return $this.adapter;
    }

    public static final String[] access$getLanguages$p(LanguageFragment $this) {
        return $this.getLanguages();
    }

    public static final String[] access$getLanguageValues$p(LanguageFragment $this) {
        return $this.getLanguageValues();
    }

    public static final LanguageViewModel access$viewModelOf(LanguageFragment $this) {
        return $this.getViewModel();
    }
}
