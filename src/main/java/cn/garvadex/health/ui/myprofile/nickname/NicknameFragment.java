package cn.garvadex.health.ui.myprofile.nickname;

import a.c.b.j;
import a.c.b.k;
import a.c.b.n;
import a.c.b.q;
import a.c.b.s;
import a.c_2;
import a.d_2;
import a.f.h;
import a.m;

import android.arch.lifecycle.g;
import android.arch.lifecycle.t;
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

/**
 * Edits the nickname. The starting value comes from the "NICKNAME" argument, and saving goes
 * through NicknameViewModel.
 */
public final class NicknameFragment extends BaseFragment implements SubcomponentMarker {
    public android.arch.lifecycle.s.b_2 viewModelFactory;
    /**
     * Index 0 describes the view model and index 1 the binding. The getters read these fixed
     * slots, so the order in the static block must stay.
     */
    static final h[] viewModelAndBindingProperties;

    public static final class Companion {
        private Companion() {
        }

        public Companion(a.c.b.g marker) {
            this();
        }
    }

    final class DismissLoadingObserver extends k implements a.c.a.b_2 {
        DismissLoadingObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return m.a;
        }

        public final void invoke(Boolean it) {
            BaseFragment.loading$default(NicknameFragment.this, false, false, 3, null);
        }
    }

    final class ErrorObserver extends k implements a.c.a.b_2 {
        ErrorObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((String) obj);
            return m.a;
        }

        /**
         * The error text goes to setNickname, which shows it in nicknameInput and sets
         * nicknameChanged to true without changing nickname.
         */
        public final void invoke(String it) {
            BaseFragment.loading$default(NicknameFragment.this, false, false, 2, null);
            NicknameFragment.viewModelOf(NicknameFragment.this).setNickname(it);
        }
    }

    final class SuccessObserver extends k implements a.c.a.b_2 {
        SuccessObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return m.a;
        }

        /**
         * Only a successful save leaves the screen.
         */
        public final void invoke(Boolean it) {
            BaseFragment.loading$default(NicknameFragment.this, false, false, 2, null);
            NicknameFragment.this.goBack();
        }
    }

    final class SubmitAction extends k implements a.c.a.a_2 {
        SubmitAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeSubmit();
            return m.a;
        }

        public final void invokeSubmit() {
            NicknameFragment.submitNickname(NicknameFragment.this);
        }
    }

    /**
     * Runs once, on first view model access, so viewModelFactory must be injected by then.
     */
    final class ViewModelInitializer extends k implements a.c.a.a_2<NicknameViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final NicknameViewModel invoke() {
            return t.a((Fragment) NicknameFragment.this, NicknameFragment.this.getViewModelFactory()).a(NicknameViewModel.class);
        }
    }

    public static final void submitNickname(NicknameFragment $receiver) {
        $receiver.observeViewModel();
    }

    public static final NicknameViewModel viewModelOf(NicknameFragment $receiver) {
        return $receiver.getViewModel27();
    }

    private final NicknameViewModel getViewModel27() {
        c_2 lazy = this.viewModelLazy;
        h property = viewModelAndBindingProperties[0];
        return (NicknameViewModel) lazy.getValue();
    }

    /**
     * Each submit calls saveNickname again and observes the new LiveData with this fragment as
     * owner, so every tap adds its own observer.
     */
    private final void observeViewModel() {
        hideKeyboard();
        getViewModel27().saveNickname().observe(this, (android.arch.lifecycle.n) new StatusObserver<>((a.c.a.b_2) new DismissLoadingObserver(), (a.c.a.b_2) new SuccessObserver(), (a.c.a.b_2) new ErrorObserver()));
    }

    public final android.arch.lifecycle.s.b_2 getViewModelFactory() {
        android.arch.lifecycle.s.b_2 factory = this.viewModelFactory;
        if (factory == null) {
            j.b("factory");
        }
        return factory;
    }

    public final NicknameBinding getBinding29() {
        return (NicknameBinding) this.bindingDelegate.getValue(this, viewModelAndBindingProperties[1]);
    }

    public final void setBinding(NicknameBinding nicknameBinding) {
        j.b(nicknameBinding, "<set-?>");
        this.bindingDelegate.setValue(this, viewModelAndBindingProperties[1], nicknameBinding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NicknameBinding binding = getBinding29();
        binding.setSaveAction(new ActionCallback((a.c.a.a_2) new SubmitAction()));
        // Done on the keyboard submits just like the save button. Other actions return false so
        // their default handling stays.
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
        binding.setViewModel(getViewModel27());
        binding.a((g) this);
        // With no arguments or no "NICKNAME" entry the nickname becomes null, which leaves
        // nicknameInput unchanged and shows the count as "0/10".
        Bundle arguments = getArguments();
        getViewModel27().getNickname().setValue(arguments != null ? arguments.getString("NICKNAME") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.b(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        ViewDataBinding inflate = android.databinding.g.a(inflater, R.layout.fragment_nickname, container, false);
        j.a(inflate, "DataBindingUtil.inflate(\u2026ckname, container, false)");
        NicknameBinding binding = (NicknameBinding) inflate;
        setBinding(binding);
        return binding.f();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    static {
        h[] properties = new h[2];
        properties[0] = (h) s.a(new q(s.a(NicknameFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/myprofile/nickname/NicknameViewModel;"));
        properties[1] = (h) s.a(new n(s.a(NicknameFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentNicknameBinding;"));
        viewModelAndBindingProperties = properties;
    }

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private final c_2 viewModelLazy = d_2.a((a.c.a.a_2) new ViewModelInitializer());
    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
