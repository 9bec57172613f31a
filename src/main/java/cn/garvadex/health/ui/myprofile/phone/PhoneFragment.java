/*
 * Lets the user enter a phone and SMS code and then either binds the phone or passes both on to
 * the new-password screen. onCreateView inflates the layout; onActivityCreated reads PHONE_STATE,
 * hands it to the view model and wires the layout's two handlers to sendCode and submit. sendCode
 * asks the repository for a code and starts the countdown on success. submit either opens
 * PasswordFragment with the phone and code (state 1) or calls bindPhone and reacts to its result.
 * The view model is created lazily from the injected factory.
 */
package cn.garvadex.health.ui.myprofile.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.PhoneBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.ui.myprofile.password.PasswordFragment;
import cn.garvadex.health.ui.myprofile.rebind.RebindFragment;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

/**
 * Phone number and SMS code. PHONE_STATE 0 binds a phone, 2 replaces the bound one (a phone of
 * another account goes on to RebindFragment), 1 verifies the phone and goes on to a new password.
 */
public final class PhoneFragment extends BaseFragment implements SubcomponentMarker {

    // Written by PhoneFragmentInjector before the view model is first read.
    public ViewModelProvider.Factory viewModelFactory;

    private PhoneViewModel viewModel;

    private PhoneBinding binding;

    private int phoneState;

    /**
     * Created on first use and cached. ViewModelProviders.of(this, ...) scopes it to this
     * fragment. A factory that was never injected throws UninitializedPropertyAccessException
     * here.
     */
    private PhoneViewModel getViewModel() {
        if (viewModel == null) {
            if (viewModelFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            }
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(PhoneViewModel.class);
        }
        return viewModel;
    }

    private void sendCode() {
        // A number that fails the format check only shows a toast, and no request is made.
        if (!getViewModel().isPhoneValid()) {
            CommonUtilKt.showToast(R.string.error_phone);
            return;
        }
        // The three callbacks act as loading, success and error handlers, as in submit. Loading
        // does nothing here, so no spinner shows while the code is requested.
        getViewModel().sendCode().observe(this, (Observer) new StatusObserver<Boolean>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                CommonUtilKt.showToast(R.string.tips_success_get_code);
                // The countdown restarts only on success, so a failed request leaves the code
                // button as it was.
                getViewModel().startCountdown();
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                CommonUtilKt.showToast(message);
                return Unit.INSTANCE;
            }
        }));
    }

    private void submit() {
        // The keyboard is hidden first because both branches either navigate away or show a
        // loading state.
        hideKeyboard();
        PhoneViewModel vm = getViewModel();
        if (phoneState == 1) {
            // The code is checked by the server together with the new password.
            Bundle args = new Bundle();
            // The values are passed as they stand and may be null if a field was never edited.
            args.putString("PHONE", vm.getPhone().getValue());
            args.putString("CODE", vm.getCode().getValue());
            BaseFragment.showFragment$default(this, PasswordFragment.class, getString(R.string.title_reset_password), args, 0, null);
            return;
        }
        // Any state other than 1 (bind or replace) goes through the same bindPhone request.
        vm.bindPhone().observe(this, (Observer) new StatusObserver<BindingResult>(new Function1<BindingResult, Unit>() {
            @Override
            public Unit invoke(BindingResult it) {
                BaseFragment.loading$default(PhoneFragment.this, true, false, 2, null);
                return Unit.INSTANCE;
            }
        }, new Function1<BindingResult, Unit>() {
            @Override
            public Unit invoke(BindingResult result) {
                BaseFragment.loading$default(PhoneFragment.this, false, false, 2, null);
                // Null data means the phone is now bound, so the screen closes. Otherwise the
                // phone belongs to another account, and RebindFragment receives that result with
                // the same phone and code to continue.
                if (result == null) {
                    CommonUtilKt.showToast(R.string.success_bind);
                    goBack();
                } else {
                    BaseFragment.showFragment$default(PhoneFragment.this, RebindFragment.class, getString(R.string.title_rebind),
                            RebindFragment.argsOf(result, vm.getPhone().getValue(), vm.getCode().getValue()), 0, null);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                // The error path also turns loading off, so the spinner does not stay up after a
                // failure.
                BaseFragment.loading$default(PhoneFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(message);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments or a missing key fall back to 0, which binds a phone.
        phoneState = arguments != null ? arguments.getInt("PHONE_STATE", 0) : 0;
        // setState runs before setViewModel, so the button text and flags already hold their final
        // values when the layout first binds.
        getViewModel().setState(phoneState);
        binding.setFirstHandler(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                sendCode();
                return Unit.INSTANCE;
            }
        }));
        binding.setSecondHandler(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                submit();
                return Unit.INSTANCE;
            }
        }));
        binding.setViewModel(getViewModel());
        // Without a lifecycle owner the binding would not observe the view model's LiveData, and
        // the layout would not update as values change.
        binding.setLifecycleOwner((LifecycleOwner) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment's container adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone, container, false);
        return binding.getRoot();
    }
}
