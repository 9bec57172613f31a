/*
 * Shows an editable nickname and saves it through NicknameViewModel. onCreateView inflates the
 * data binding and stores it in an auto-cleared delegate. onActivityCreated then wires the save
 * action and the keyboard Done key to submitNickname, binds the view model with this fragment as
 * lifecycle owner, and seeds the nickname from the "NICKNAME" argument. Submitting hides the
 * keyboard and observes saveNickname through a StatusObserver. On success it goes back, and on
 * error it shows the message through setNickname. The view model is created lazily from the
 * injected factory on first access.
 */
package cn.garvadex.health.ui.myprofile.nickname;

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
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.NicknameBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.StatusObserver;

import java.util.HashMap;

public final class NicknameFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Set by NicknameFragmentMembersInjector. It must be set before the view model is first read,
     * or getViewModelFactory throws.
     */
    public android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory;
    /**
     * Kotlin property references, built in the static block: index 0 is viewModel and index 1 is
     * binding. They serve as keys for the lazy and binding delegates.
     */
    static final KProperty[] viewModelAndBindingProperties;

    public static final class Companion {
        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }

    /**
     * Passed as StatusObserver's first callback. With default mask 3, both loading flags fall back
     * to their defaults, so the literal false values are not used.
     */
    final class DismissLoadingObserver extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
        DismissLoadingObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Boolean it) {
            BaseFragment.loading$default(NicknameFragment.this, false, false, 3, null);
        }
    }

    /**
     * Passed as StatusObserver's third callback; it receives a message string.
     */
    final class ErrorObserver extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
        ErrorObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            // Mask 2 passes the first flag as false and defaults only the second.
            BaseFragment.loading$default(NicknameFragment.this, false, false, 2, null);
            // setNickname writes the message into nicknameInput (the help/error line) and marks
            // nicknameChanged true. The typed nickname itself is left unchanged.
            NicknameFragment.viewModelOf(NicknameFragment.this).setNickname(it);
        }
    }

    final class SuccessObserver extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
        SuccessObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        /**
         * After a successful save, the loading state is cleared and the fragment leaves.
         */
        public final void invoke(Boolean it) {
            BaseFragment.loading$default(NicknameFragment.this, false, false, 2, null);
            NicknameFragment.this.goBack();
        }
    }

    final class SubmitAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        SubmitAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeSubmit();
            return Unit.INSTANCE;
        }

        public final void invokeSubmit() {
            // Both the save button and the keyboard Done key end here.
            NicknameFragment.submitNickname(NicknameFragment.this);
        }
    }

    final class ViewModelInitializer extends Lambda<NicknameViewModel> implements kotlin.jvm.functions.Function0<NicknameViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final NicknameViewModel invoke() {
            // Scoped to this fragment, so the same view model is returned across recreation of the
            // view. It needs the injected factory on first access.
            return ViewModelProviders.of((Fragment) NicknameFragment.this, NicknameFragment.this.getViewModelFactory()).get(NicknameViewModel.class);
        }
    }

    public static final void submitNickname(NicknameFragment $receiver) {
        $receiver.observeViewModel();
    }

    public static final NicknameViewModel viewModelOf(NicknameFragment $receiver) {
        return $receiver.getViewModel();
    }

    private final NicknameViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = viewModelAndBindingProperties[0];
        return (NicknameViewModel) lazy.getValue();
    }

    private final void observeViewModel() {
        hideKeyboard();
        // Each submit calls saveNickname again and observes the LiveData it returns. A nickname of
        // the wrong length gives a ConstantLiveData holding the length error.
        getViewModel().saveNickname().observe(this, (android.arch.lifecycle.Observer) new StatusObserver<>((kotlin.jvm.functions.Function1) new DismissLoadingObserver(), (kotlin.jvm.functions.Function1) new SuccessObserver(), (kotlin.jvm.functions.Function1) new ErrorObserver()));
    }

    public final android.arch.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        android.arch.lifecycle.ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    public final NicknameBinding getBinding() {
        // Reads the binding through the autoCleared delegate, using the binding property reference
        // as the key.
        return (NicknameBinding) this.bindingDelegate.getValue(this, viewModelAndBindingProperties[1]);
    }

    public final void setBinding(NicknameBinding nicknameBinding) {
        Intrinsics.checkParameterIsNotNull(nicknameBinding, "<set-?>");
        this.bindingDelegate.setValue(this, viewModelAndBindingProperties[1], nicknameBinding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NicknameBinding binding = getBinding();
        // Hooks the layout's save action to SubmitAction.
        binding.setSaveAction(new ActionCallback(new SubmitAction()));
        binding.nicknameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    NicknameFragment.submitNickname(NicknameFragment.this);
                    return true;
                }
                return false;
            }
        });
        binding.setViewModel(getViewModel());
        // Needed so that LiveData-backed binding expressions update the views.
        binding.setLifecycleOwner((LifecycleOwner) this);
        Bundle arguments = getArguments();
        // Runs after the binding and view model are connected. With no arguments or no "NICKNAME"
        // key the value is null; then the count shows "0/10", hasText is true, validLength is
        // false, and nicknameInput keeps its current value.
        getViewModel().getNickname().setValue(arguments != null ? arguments.getString("NICKNAME") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        ViewDataBinding inflate = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_nickname, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate(\u2026ckname, container, false)");
        NicknameBinding binding = (NicknameBinding) inflate;
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache when the view goes away so that no stale views are kept.
        clearCache();
    }

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NicknameFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/myprofile/nickname/NicknameViewModel;"));
        properties[1] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NicknameFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentNicknameBinding;"));
        viewModelAndBindingProperties = properties;
    }

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    /**
     * Defers creating the view model until getViewModel is first called, by which point the
     * factory must be injected.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    /**
     * Holds the binding through BindingDelegates.autoCleared, tied to this fragment.
     */
    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);

    @Override
    public void clearCache() {
        // The view cache may never have been created, so it is cleared only if it exists.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
