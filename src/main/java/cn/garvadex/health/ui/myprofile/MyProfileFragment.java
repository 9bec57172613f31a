/*
 * Drives the profile screen. onActivityCreated wires each row of the binding to an ActionCallback
 * that opens a sub-screen, starts a crop or calls MyProfileViewModel, then observes the user and
 * the WeChat code result. Server calls return LiveData observed through resultObserver, which
 * shows loading while pending, hides it on either outcome and toasts errors. Replacing the phone
 * and unbinding WeChat both go through DoubleConfirmFragment first. The view model is created on
 * first use from the injected factory, so factory must be set before onActivityCreated runs.
 */
package cn.garvadex.health.ui.myprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.MyProfileBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.ui.myprofile.nickname.NicknameFragment;
import cn.garvadex.health.ui.myprofile.password.PasswordFragment;
import cn.garvadex.health.ui.myprofile.phone.PhoneFragment;
import cn.garvadex.health.ui.myprofile.rebind.RebindFragment;
import cn.garvadex.health.ui.myprofile.signature.SignatureFragment;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.garvadex.health.widget.DoubleConfirmFragment;
import cn.garvadex.health.wxapi.BindAuthResult;
import cn.melsalin.resource.Resource;

import com.alvatec.imagepicker.ImagePickerLauncher;

import java.io.File;

/**
 * The profile: avatar, nickname, signature, phone, WeChat and password rows, each opening its
 * screen, and logging out.
 */
public final class MyProfileFragment extends BaseFragment implements SubcomponentMarker {

    /**
     * The request code handed to the cropper; onActivityResult matches it to pick the avatar
     * result out of other results.
     */
    private static final int CROP_RESULT = 1;

    // Written by MyProfileFragmentMembersInjector before the view model is first read.
    public ViewModelProvider.Factory factory;

    private MyProfileViewModel viewModel;

    private MyProfileBinding binding;

    /**
     * The first call creates or fetches the fragment-scoped view model and caches it. With no
     * factory it throws the uninitialized-property exception instead of passing null on.
     */
    private MyProfileViewModel getViewModel() {
        if (viewModel == null) {
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("factory");
            }
            viewModel = ViewModelProviders.of(this, factory).get(MyProfileViewModel.class);
        }
        return viewModel;
    }

    /**
     * Wraps a Runnable as the Kotlin Function0 that ActionCallback expects; Unit is returned
     * because Function0 must return a value.
     */
    private static ActionCallback command(final Runnable action) {
        return new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                action.run();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loading, then the toast for an error; success runs onSuccess.
     */
    private <T> Observer resultObserver(final Function1<T, Unit> onSuccess) {
        return new StatusObserver<T>(new Function1<T, Unit>() {
            @Override
            public Unit invoke(T it) {
                // All three branches call the same loading helper: true while pending, false once
                // a value or an error arrives, so the indicator is cleared on both outcomes.
                BaseFragment.loading$default(MyProfileFragment.this, true, false, 2, null);
                return Unit.INSTANCE;
            }
        }, new Function1<T, Unit>() {
            @Override
            public Unit invoke(T it) {
                BaseFragment.loading$default(MyProfileFragment.this, false, false, 2, null);
                // The success branch returns whatever onSuccess returns, after loading has been
                // turned off.
                return onSuccess.invoke(it);
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                BaseFragment.loading$default(MyProfileFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(message);
                return Unit.INSTANCE;
            }
        });
    }

    private void open(Class<? extends Fragment> screen, String key, Bundle args) {
        BaseFragment.showFragment$default(this, screen, key, args, 0, null);
    }

    private void confirm(int phoneState, Runnable action) {
        // The int tells the dialog what is being confirmed: this fragment passes 0 for the phone
        // and 3 for WeChat. The action runs only through the confirm listener.
        DoubleConfirmFragment dialog = DoubleConfirmFragment.instance.newInstance(phoneState);
        dialog.setConfirmListener(command(action));
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "DoubleConfirmFragment");
    }

    private void bindPhone() {
        // With no phone bound, the phone screen opens directly in state 0. Otherwise it opens in
        // state 2 under a different key, but only after confirmation.
        if (getViewModel().isPhoneEmpty()) {
            Bundle args = new Bundle();
            args.putInt("PHONE_STATE", 0);
            open(PhoneFragment.class, "FRAGMENT_KEY_PHONE", args);
        } else {
            // Replacing the bound phone asks for the typed confirmation first.
            confirm(0, () -> {
                Bundle args = new Bundle();
                args.putInt("PHONE_STATE", 2);
                open(PhoneFragment.class, "FRAGMENT_KEY_REPLACE_PHONE", args);
            });
        }
    }

    private void bindWeChat() {
        // With nothing bound, sendWxAuth starts WeChat authorization, and onWeChatCode, observing
        // getPhoneCodeResult, handles what comes back.
        if (getViewModel().isThirdPartyEmpty()) {
            getViewModel().sendWxAuth();
        } else {
            // Observed with the fragment itself rather than the view owner, and each confirmed tap
            // adds one more observer.
            confirm(3, () -> getViewModel().unbindThirdParty().observe(this, resultObserver(it -> {
                CommonUtilKt.showToast(R.string.unbind_wechat_success);
                return Unit.INSTANCE;
            })));
        }
    }

    /**
     * WeChat's code for binding arrived (and is kept by the view model): the answer is consumed,
     * then the account is bound, or its owner shown on the rebind screen.
     */
    private void onWeChatCode(Resource<Boolean> codeResult) {
        // A null value carries nothing to act on, so it is skipped.
        if (codeResult == null) {
            return;
        }
        // Resetting the shared BindAuthResult entry in LiveDataRegistry to null consumes the code.
        // If the registry has no entry, the reset is skipped.
        MutableLiveData code = (MutableLiveData) LiveDataRegistry.INSTANCE.getLiveDataMap().get(BindAuthResult.class);
        if (code != null) {
            code.setValue(null);
        }
        // A result that carries wechatInfo goes to RebindFragment, with only the result set in its
        // args. A null result, or one without wechatInfo, counts as a successful bind.
        getViewModel().bindPhone().observe(this, resultObserver((BindingResult result) -> {
            if (result != null && result.getWechatInfo() != null) {
                open(RebindFragment.class, getString(R.string.title_rebind), RebindFragment.argsOf(result, null, null));
            } else {
                CommonUtilKt.showToast(R.string.success_bind);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every lambda below captures vm, so the view model exists before any row can be tapped.
        final MyProfileViewModel vm = getViewModel();
        // The cropper answers through onActivityResult with CROP_RESULT as the request code.
        binding.setSetAvatar(command(() -> ImagePickerLauncher.startCropFromFragment(this, CROP_RESULT)));
        binding.setLookAvatar(command(() -> {
            User user = vm.getUser().getValue();
            // The picture opens only for a loaded user who has an avatar path; otherwise the tap
            // does nothing.
            if (user != null && user.getHead_pic() != null) {
                PictureActivity.Companion.start(getContext(), user.getHead_pic());
            }
        }));
        binding.setSetNickname(command(() -> {
            User user = vm.getUser().getValue();
            Bundle args = new Bundle();
            // NICKNAME is null while no user is loaded.
            args.putString("NICKNAME", user != null ? user.getNickname() : null);
            open(NicknameFragment.class, getString(R.string.title_nickname), args);
        }));
        binding.setSetSignature(command(() -> {
            User user = vm.getUser().getValue();
            Bundle args = new Bundle();
            args.putString("SIGNATURE", user != null ? user.getSignature() : null);
            open(SignatureFragment.class, getString(R.string.title_signature), args);
        }));
        binding.setBindPhone(command(this::bindPhone));
        binding.setBindWeChat(command(this::bindWeChat));
        binding.setSetPassword(command(() -> {
            Bundle args = new Bundle();
            // HAS_PASSWORD is the negation of lacksPassword. PasswordFragment reads it, defaulting
            // to true, to choose its mode.
            args.putBoolean("HAS_PASSWORD", !vm.lacksPassword());
            open(PasswordFragment.class, getString(R.string.title_password), args);
        }));
        // Once the server ends the session the local user goes too: the app is a guest again.
        binding.setSignOut(command(() -> vm.logout().observe(this, resultObserver(it -> {
            getActivity().finish();
            return Unit.INSTANCE;
        }))));
        // Without a lifecycle owner, the layout's LiveData bindings would not refresh.
        binding.setLifecycleOwner((LifecycleOwner) this);
        vm.getUser().observe(getViewLifecycleOwner(), user -> {
            binding.setUser(user);
            // passwordSet receives lacksPassword unchanged, so it is true when the account has no
            // password.
            binding.setPasswordSet(vm.lacksPassword());
        });
        // Tied to the view lifecycle, so each new view subscribes again and receives the current
        // value at that moment.
        vm.getPhoneCodeResult().observe(getViewLifecycleOwner(), this::onWeChatCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop that returned data is handled; the file URI comes from the
        // CROP_RESULT extra.
        if (requestCode == CROP_RESULT && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("CROP_RESULT");
            if (uri != null && uri.getPath() != null) {
                // Success needs no step of its own; the observer only clears loading or toasts the
                // error.
                getViewModel().uploadAvatar(new File(uri.getPath())).observe(this, resultObserver(it -> Unit.INSTANCE));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Kept in a field because onActivityCreated, which runs after this, reads the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        return binding.getRoot();
    }
}
