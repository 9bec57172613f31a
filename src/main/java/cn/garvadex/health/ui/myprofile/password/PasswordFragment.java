/*
 * Shows the password form inflated from fragment_password, hands the binding a PasswordViewModel
 * and wires the layout's two buttons. The view model is looked up lazily through the injected
 * factory on first read, so factory must be assigned before onActivityCreated runs. The fragment
 * arguments HAS_PASSWORD, PHONE and CODE choose the view model's mode. On submit the fragment
 * subscribes to a fresh submit result. On success it shows a toast, ends the session through the
 * view model and opens LoginActivity; on failure it shows the returned message as a toast.
 */
package cn.garvadex.health.ui.myprofile.password;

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

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.PasswordBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.myprofile.phone.PhoneFragment;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.StatusObserver;

import java.util.HashMap;

/**
 * 修改密码
 */

public final class PasswordFragment extends BaseFragment implements SubcomponentMarker {

    /**
     * Built in the constructor, but the ViewModelProviders lookup runs only on the first getValue,
     * scoped to this fragment, so later reads return the same PasswordViewModel.
     */
    private final Lazy viewModelLazy;
    /**
     * Backing store for getBinding and setBinding; it is written in onCreateView and read in
     * onActivityCreated, which runs later.
     */
    private final BindingProperty bindingProperty = BindingDelegates.autoCleared(this);

    /**
     * Only ever cleared in the shown code; clearViewCache tolerates it still being null.
     */
    private HashMap viewCache = null;

    /**
     * Assigned from outside this class; getFactory throws while it is null, and the lazy view
     * model lookup calls getFactory.
     */
    public ViewModelProvider.Factory factory;

    public PasswordFragment() {
        viewModelLazy = LazyKt.lazy(new Function0<PasswordViewModel>() {
            @Override public PasswordViewModel invoke() {
                return ViewModelProviders.of(PasswordFragment.this, PasswordFragment.this.getFactory()).get(PasswordViewModel.class);
            }

        });
    }

    /**
     * Builds a new result LiveData from the current field values through getSubmitResult and
     * observes it with three callbacks. The second gets a Boolean result and treats it as success.
     * The third gets a String message and shows it.
     */
    private void observeSubmitResult() {
        getViewModel().getSubmitResult().observe((LifecycleOwner) this, (Observer) new StatusObserver<>(new Function1() {
            @Override public Object invoke(Object o) {
                invoke((Boolean) o);
                return Unit.INSTANCE;
            }

            public void invoke(Boolean aBoolean) {
                BaseFragment.setLoading(PasswordFragment.this, false, 1, null);
            }
        }, new Function1() {
            @Override public Object invoke(Object o) {
                invoke((Boolean) o);
                return Unit.INSTANCE;
            }

            public void invoke(Boolean aBoolean) {
                showLoading(false);
                CommonUtilKt.showToast(R.string.success_password);
                // The session is ended before LoginActivity starts; the extras pass
                // FRAGMENT_KEY_LOGIN and LOGIN_NEXT_TYPE as given.
                getViewModel().clearSession();
                Bundle extras = CommonUtilKt.bundleOf(new Pair[]{
                        TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN"),
                        TuplesKt.to("LOGIN_NEXT_TYPE", Integer.valueOf(1))});
                startActivity(LoginActivity.class, extras);
            }
        }, new Function1() {
            @Override public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            // The String comes from the result, for example the empty-password message when
            // getSubmitResult rejects the input without calling the repository.
            public void invoke(String s) {
                showLoading(false);
                CommonUtilKt.showToast(s);
            }
        }));
    }

    /**
     * Kotlin property metadata: index 0 describes viewModel and index 1 describes binding. The
     * binding delegate receives index 1 on every get and set.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PasswordFragment.class),
                    "viewModel", "getViewModel()Lcn/garvadex/health/ui/myprofile/password/PasswordViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PasswordFragment.class),
                    "binding", "getBinding()Lcn/garvadex/health/databinding/PasswordBinding;"))
    };

    /**
     * If factory was never assigned, this throws Kotlin's uninitialized-property exception naming
     * factory, so null never reaches ViewModelProviders.
     */
    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    /**
     * The first call triggers the lazy lookup, so it must not happen before factory is set.
     */
    private PasswordViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = delegatedProperties[0];
        return (PasswordViewModel) lazy.getValue();
    }

    public final PasswordBinding getBinding() {
        return (PasswordBinding) this.bindingProperty.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(PasswordBinding binding) {
        // Rejects null, so the delegate only ever receives an inflated binding.
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.bindingProperty.setValue(this, delegatedProperties[1], binding);
    }

    /**
     * Runs after onCreateView, so getBinding returns the layout inflated there.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PasswordBinding binding = this.getBinding();
        // PasswordBinding's backListener is its submit button: it runs observeSubmitResult again
        // with whatever the fields hold at that moment.
        binding.setBackListener(new ActionCallback(new Function0() {
            @Override public Object invoke() {
                onRetry();
                return Unit.INSTANCE;
            }

            public final void onRetry() {
                PasswordFragment.this.observeSubmitResult();
            }
        }));
        binding.setNextListener(new ActionCallback(new Function0() {
            @Override public Object invoke() {
                onVerifyPhone();
                return Unit.INSTANCE;
            }

            // Opens PhoneFragment with the title_verify_phone text, passing PHONE_STATE in its
            // extras.
            public final void onVerifyPhone() {
                PasswordFragment fragment = PasswordFragment.this;
                Bundle extras = new Bundle();
                extras.putInt("PHONE_STATE", 1);
                BaseFragment.showFragment$default(fragment, PhoneFragment.class, fragment.getString(R.string.title_verify_phone), extras, 0, null);
            }

        }));
        // Giving the binding the view model and a lifecycle owner lets the layout's bound LiveData
        // fields update while this fragment is active.
        binding.setViewModel(this.getViewModel());
        binding.setLifecycleOwner((LifecycleOwner) this);
        // Old-password row and submit follow the mode: an account without a password sets one;
        // PHONE and CODE (from PhoneFragment) reset it.
        Bundle arguments = this.getArguments();
        // HAS_PASSWORD defaults to true when there are no arguments or the key is absent. Example:
        // no arguments gives setMode(true, null, null), which keeps the old-password row shown and
        // makes submit call alterPassword.
        this.getViewModel().setMode(arguments == null || arguments.getBoolean("HAS_PASSWORD", true),
                arguments != null ? arguments.getString("PHONE") : null, arguments != null ? arguments.getString("CODE") : null);
    }

    @Override public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to container; the fragment framework attaches the returned
        // root.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_password, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026ssword, container, false)");
        PasswordBinding binding = (PasswordBinding) inflated;
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache along with the destroyed view.
        this.clearViewCache();
    }

    /**
     * Empty companion holder; its Object constructor only forwards to the private one.
     */
    public static final PasswordFragment.Companion Companion = new PasswordFragment.Companion((Object) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }
}
