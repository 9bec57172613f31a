/*
 * Shows the two accounts of a binding conflict and lets the user move a phone number or WeChat
 * login to the logged-in account. argsOf packs a bind result into a Bundle under prefixed keys.
 * onActivityCreated hands that Bundle to RebindViewModel, which fills the displayed fields, and
 * wires the two buttons. The refresh handler runs rebind, whose LiveData drives a StatusObserver
 * that toggles the loading indicator, shows toasts and, on success, goes back one or two screens.
 * viewModelFactory must be set before onActivityCreated, because the view model is created lazily
 * from it.
 */
package cn.garvadex.health.ui.myprofile.rebind;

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
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.RebindBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.BindingUser;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

/**
 * A phone or WeChat the user tried to bind belongs to another account: shows both accounts;
 * "bind anyway" moves it to the logged-in account, cancel goes back.
 */
public final class RebindFragment extends BaseFragment implements SubcomponentMarker {

    // Written by RebindFragmentInjector before the view model is first read.
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Created on first use by getViewModel and reused afterwards; ViewModelProviders returns the
     * same instance for this fragment across configuration changes.
     */
    private RebindViewModel viewModel;

    /**
     * Set in onCreateView; onActivityCreated reads it, so the view must exist before that callback
     * runs.
     */
    private RebindBinding binding;

    /**
     * The arguments for this screen from a bind answer that names another account; phone and code
     * are those of a phone bind (null for WeChat).
     */
    public static Bundle argsOf(BindingResult result, String phone, String code) {
        Bundle args = new Bundle();
        // The two users get the BINDING_ and LOGIN_ key prefixes that RebindViewModel reads back;
        // a null user leaves its keys absent, so later reads fall back to null or 0.
        putUser(args, "BINDING", result.getCurrentBinding());
        putUser(args, "LOGIN", result.getCurrentLogin());
        // WeChat keys are written only when the result carries WeChat info; RebindViewModel treats
        // a present UNIONID as a WeChat conflict.
        if (result.getWechatInfo() != null) {
            args.putInt("BIND_ID", result.getWechatInfo().getBindid());
            args.putString("UNIONID", result.getWechatInfo().getUnionid());
        }
        // Written even when null, so a WeChat bind stores a null PHONE; the success handler relies
        // on a non-null PHONE to decide how many screens to leave.
        args.putString("PHONE", phone);
        args.putString("CODE", code);
        return args;
    }

    private static void putUser(Bundle args, String prefix, BindingUser user) {
        if (user == null) {
            return;
        }
        args.putInt(prefix + "_ID", user.getId());
        args.putString(prefix + "_HEAD_PIC", user.getHead_pic());
        args.putString(prefix + "_NICKNAME", user.getNickname());
        // INFO prefers the phone number and falls back to the third-party value when the phone is
        // null or empty; for example, phone "" and third "wx" store "wx".
        args.putString(prefix + "_INFO", user.getPhone() != null && !user.getPhone().isEmpty() ? user.getPhone() : user.getThird());
    }

    private RebindViewModel getViewModel() {
        if (viewModel == null) {
            // Fails fast with an uninitialized-property error if the injector has not written the
            // factory yet.
            if (viewModelFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            }
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(RebindViewModel.class);
        }
        return viewModel;
    }

    private void rebind() {
        // Each tap calls rebind again and observes the new LiveData it returns; the three
        // callbacks below receive the loading, success and error states.
        getViewModel().rebind().observe(this, (Observer) new StatusObserver<Boolean>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                BaseFragment.loading$default(RebindFragment.this, true, false, 2, null);
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                BaseFragment.loading$default(RebindFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(R.string.success_bind);
                // back to the profile, past the phone screen when a phone was bound
                FragmentActivity activity = getActivity();
                boolean fromPhone = getArguments() != null && getArguments().getString("PHONE") != null;
                // The first back press leaves this screen; the second, only when a phone was
                // bound, also leaves the phone screen beneath it.
                activity.onBackPressed();
                if (fromPhone) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                // On error the loading indicator is cleared and the message is shown as a toast;
                // the screen stays open so the user can try again or cancel.
                BaseFragment.loading$default(RebindFragment.this, false, false, 2, null);
                CommonUtilKt.showToast(message);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the Bundle into the view model, which fills every displayed LiveData; this runs
        // again each time the activity is re-created, rewriting the fields from the same
        // arguments.
        getViewModel().setArgs(getArguments());
        binding.setRefreshHandler(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                rebind();
                return Unit.INSTANCE;
            }
        }));
        // The retry handler acts as cancel: it only goes back and sends no request, leaving both
        // accounts unchanged.
        binding.setRetryHandler(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                goBack();
                return Unit.INSTANCE;
            }
        }));
        binding.setViewModel(getViewModel());
        // Without a lifecycle owner the layout would not observe the view model's LiveData fields.
        binding.setLifecycleOwner((LifecycleOwner) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebind, container, false);
        return binding.getRoot();
    }
}
