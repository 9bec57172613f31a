/*
 * Connects the signature editor layout to SignatureViewModel and runs the save request.
 * onCreateView inflates the binding. onActivityCreated attaches the save action, binds the view
 * model and seeds signText from the arguments, which lets the view model derive the count, hint
 * and flags. saveSignature hides the keyboard and observes the request LiveData from the view
 * model through a StatusObserver. viewModelFactory must be written before onActivityCreated,
 * because the view model is created from it on first read.
 */
package cn.garvadex.health.ui.myprofile.signature;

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
import cn.garvadex.health.databinding.SignatureBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.StatusObserver;

/**
 * Edits the signature, the twin of NicknameFragment: the starting value comes from the
 * "SIGNATURE" argument and saving goes through SignatureViewModel; a saved signature leaves the
 * screen, an error shows in the hint line.
 */
public final class SignatureFragment extends BaseFragment implements SubcomponentMarker {

    // Written by SignatureFragmentInjector before the view model is first read.
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Created lazily by getViewModel and cached; ViewModelProviders keeps the same instance across
     * configuration changes.
     */
    private SignatureViewModel viewModel;

    /**
     * Set in onCreateView and read in onActivityCreated, so the view must be created first.
     */
    private SignatureBinding binding;

    private SignatureViewModel getViewModel() {
        if (viewModel == null) {
            if (viewModelFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            }
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignatureViewModel.class);
        }
        return viewModel;
    }

    private void saveSignature() {
        // The keyboard is hidden before the request, so it is gone whether the screen then leaves
        // or stays to show an error.
        hideKeyboard();
        // Each save observes a new LiveData; a length error from the view model arrives here the
        // same way a server error does.
        getViewModel().saveSignature().observe(this, (Observer) new StatusObserver<Boolean>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                BaseFragment.loading$default(SignatureFragment.this, false, false, 3, null);
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                BaseFragment.loading$default(SignatureFragment.this, false, false, 2, null);
                goBack();
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                BaseFragment.loading$default(SignatureFragment.this, false, false, 2, null);
                // The message replaces the hint line; the loading state is cleared first, so the
                // user can edit the text and save again.
                getViewModel().setSignature(message);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setSaveAction(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                saveSignature();
                return Unit.INSTANCE;
            }
        }));
        // The view model is bound before signText is seeded below, so the layout is already
        // observing when the first value arrives.
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner((LifecycleOwner) this);
        Bundle arguments = getArguments();
        // Seeding signText makes the view model recompute the count, hint and flags once its
        // mediator is observed; a missing argument gives null, which counts as empty and shows
        // 0/30.
        getViewModel().getSignText().setValue(arguments != null ? arguments.getString("SIGNATURE") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signature, container, false);
        return binding.getRoot();
    }
}
