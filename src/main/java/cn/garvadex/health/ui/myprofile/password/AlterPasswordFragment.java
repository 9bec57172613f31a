package cn.garvadex.health.ui.myprofile.password;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentAlterPasswordBinding;
import cn.garvadex.health.view.BindingView;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.myprofile.phone.PhoneFragment;
import cn.garvadex.health.util.FragmentBindingDelegate;
import cn.garvadex.health.util.ToastUtils;
import cn.garvadex.health.util.ViewModelAction;
import cn.garvadex.health.util.ViewModelLazyFactory;
import cn.garvadex.health.util.BindingResultObserver;

import java.util.HashMap;

/**
 * 修改密码
 */

public final class AlterPasswordFragment extends BaseFragment implements BindingView {

    /**
     * Resolved on the first getViewModel() call, which first happens in onActivityCreated; factory
     * must be assigned by then or getFactory throws.
     */
    private final Lazy viewModelLazy;
    /**
     * Holds the layout binding set in onCreateView; getBinding and setBinding reach it through
     * delegatedProperties[1].
     */
    private final FragmentBindingDelegate bindingProperty = ViewModelLazyFactory.create(this);

    private HashMap viewCache = null;

    /**
     * Must be set before the view model is first requested; getFactory throws an
     * uninitialized-property exception while it is null.
     */
    public ViewModelProvider.Factory factory;

    public AlterPasswordFragment() {
        viewModelLazy = LazyKt.lazy(new Function0<AlterPasswordViewModel>() {
            @Override public AlterPasswordViewModel invoke() {
                return ViewModelProviders.of(AlterPasswordFragment.this, AlterPasswordFragment.this.getFactory()).get(AlterPasswordViewModel.class);
            }

        });
    }

    /**
     * Each call asks the view model for a fresh result LiveData built from the current inputs and
     * observes it for this fragment's lifecycle, so every call adds one more observer.
     */
    private void observeSubmitResult() {
        getViewModel().getSubmitResult().observe((LifecycleOwner) this, (Observer) new BindingResultObserver<>(new Function1() {
            @Override public Object invoke(Object o) {
                invoke((Boolean) o);
                return Unit.INSTANCE;
            }

            public void invoke(Boolean aBoolean) {
                BaseFragment.setLoading(AlterPasswordFragment.this, false, 1, null);
            }
        }, new Function1() {
            @Override public Object invoke(Object o) {
                invoke((Boolean) o);
                return Unit.INSTANCE;
            }

            // The session is cleared before LoginActivity opens, so the login screen starts with
            // no session; LOGIN_NEXT_TYPE is passed as 1.
            public void invoke(Boolean aBoolean) {
                showLoading(false);
                ToastUtils.showToast(R.string.success_password);
                getViewModel().clearSession();
                Bundle extras = ToastUtils.bundleOf(new Pair[]{
                        TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN"),
                        TuplesKt.to("LOGIN_NEXT_TYPE", Integer.valueOf(1))});
                startActivity(LoginActivity.class, extras);
            }
        }, new Function1() {
            @Override public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            // The message carried by the result is shown as a toast after the loading state is
            // hidden.
            public void invoke(String s) {
                showLoading(false);
                ToastUtils.showToast(s);
            }
        }));
    }

    /**
     * Order matters: index 0 is viewModel and index 1 is binding, and the accessors below read
     * these fixed indexes.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlterPasswordFragment.class),
                    "viewModel", "getViewModel()Lcn/garvadex/health/ui/myprofile/password/AlterPasswordViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlterPasswordFragment.class),
                    "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentAlterPasswordBinding;"))
    };

    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    private AlterPasswordViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = delegatedProperties[0];
        return (AlterPasswordViewModel) lazy.getValue();
    }

    public final FragmentAlterPasswordBinding getBinding() {
        return (FragmentAlterPasswordBinding) this.bindingProperty.getValue(this, delegatedProperties[1]);
    }

    public final void setBinding(FragmentAlterPasswordBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.bindingProperty.setValue(this, delegatedProperties[1], binding);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentAlterPasswordBinding binding = this.getBinding();
        // The retry action is what submits the form: it runs observeSubmitResult again with
        // whatever the fields hold at that moment.
        binding.setRetryAction(new ViewModelAction(new Function0() {
            @Override public Object invoke() {
                onRetry();
                return Unit.INSTANCE;
            }

            public final void onRetry() {
                AlterPasswordFragment.this.observeSubmitResult();
            }
        }));
        binding.setVerifyPhoneAction(new ViewModelAction(new Function0() {
            @Override public Object invoke() {
                onVerifyPhone();
                return Unit.INSTANCE;
            }

            public final void onVerifyPhone() {
                AlterPasswordFragment fragment = AlterPasswordFragment.this;
                Bundle extras = new Bundle();
                extras.putInt("PHONE_STATE", 1);
                fragment.navigate(PhoneFragment.class, R.string.title_verify_phone, extras);
            }

        }));
        binding.setViewModel(this.getViewModel());
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner((LifecycleOwner) this);
        // The view model leaves each error at null until its field gets input, so the fields start
        // with no error shown.
        this.getViewModel().getOldPasswordError().observe((LifecycleOwner) this, (Observer) (new Observer() {
            public final void update(String error) {
                TextInputLayout original = AlterPasswordFragment.this.getBinding().original;
                Intrinsics.checkExpressionValueIsNotNull(original, "binding.original");
                original.setError((CharSequence) error);
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.getViewModel().getPasswordError().observe((LifecycleOwner) this, (Observer) (new Observer() {
            public final void update(String error) {
                TextInputLayout password = AlterPasswordFragment.this.getBinding().password;
                Intrinsics.checkExpressionValueIsNotNull(password, "binding.password");
                password.setError((CharSequence) error);
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.getViewModel().getRepeatPasswordError().observe((LifecycleOwner) this, (Observer) (new Observer() {
            public final void update(String error) {
                // Null or empty means the passwords match or both are blank; the error line is
                // switched off rather than given an empty text, so the helper text can show again.
                CharSequence message = (CharSequence) error;
                if (message == null || message.length() == 0) {
                    // No error: hide the error line and show the helper text again
                    TextInputLayout repeat = AlterPasswordFragment.this.getBinding().repeat;
                    Intrinsics.checkExpressionValueIsNotNull(repeat, "binding.repeat");
                    repeat.setErrorEnabled(false);
                    TextInputLayout repeatLayout = AlterPasswordFragment.this.getBinding().repeat;
                    Intrinsics.checkExpressionValueIsNotNull(repeatLayout, "binding.repeat");
                    repeatLayout.setHelperTextEnabled(true);
                    return;
                }

                TextInputLayout repeat = AlterPasswordFragment.this.getBinding().repeat;
                Intrinsics.checkExpressionValueIsNotNull(repeat, "binding.repeat");
                repeat.setError(message);
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
    }

    @Override public void clearViewCache() {
        // viewCache may never have been created; then there is nothing to clear.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_alter_password, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026ssword, container, false)");
        FragmentAlterPasswordBinding binding = (FragmentAlterPasswordBinding) inflated;
        // Stored before returning so onActivityCreated can read it through getBinding.
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final AlterPasswordFragment.Companion Companion = new AlterPasswordFragment.Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
