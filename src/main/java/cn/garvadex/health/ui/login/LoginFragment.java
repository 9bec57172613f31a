/*
 * Runs the login form: onCreateView inflates the binding, and onActivityCreated reads
 * LOGIN_NEXT_TYPE, wires three commands, attaches the lazily created LoginViewModel and listens
 * for AuthResult values in the shared LiveDataRegistry. Login runs through chained observers: the
 * second callback of the login() observer starts observeLoginSuccess, which watches syncIds(),
 * then navigates by nextType and posts an UpdateMsgCount. viewModelFactory must be assigned before
 * the view model is first read.
 */
package cn.garvadex.health.ui.login;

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
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentLoginBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.UpdateMsgCount;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.webview.WebViewActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.garvadex.health.wxapi.AuthResult;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment implements SubcomponentMarker {

	// 1: open the main screen after login, 2: go back
	private int nextType = 2;

	/**
	 * Reads through bindingDelegate with the property reference at index 1, the same key
	 * setBinding writes with, so both must keep that index.
	 */
	public final FragmentLoginBinding getBinding() {
		Object binding = this.bindingDelegate.getValue((Fragment) this, $$delegatedProperties[1]);
		return (FragmentLoginBinding)binding;
	}

	public final void setBinding(FragmentLoginBinding binding) {
		Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
		this.bindingDelegate.setValue((Fragment) this, $$delegatedProperties[1], binding);
	}

	public final ViewModelProvider.Factory getFactory() {
		// Throws if viewModelFactory was never assigned, which also makes the first getViewModel
		// call fail.
		ViewModelProvider.Factory factory = this.viewModelFactory;
		if (factory == null) {
			Intrinsics.throwUninitializedPropertyAccessException("factory");
		}
		return factory;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);;
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Only a stored LOGIN_NEXT_TYPE replaces the field. With no arguments or no such key,
			// nextType stays 2, so a finished login goes back.
			nextType = arguments.getInt("LOGIN_NEXT_TYPE", nextType);
		}

		// onCreateView has already stored the binding by this point in the fragment lifecycle, so
		// getBinding returns it.
		FragmentLoginBinding loginBinding = this.getBinding();
		// Running this command starts observeCodeSent, which calls requestCode on the view model.
		loginBinding.setClearAccountCommand(new ActionCallback((Function0)(new Function0() {
			@Override
			public final Object invoke() {
				callObserveCodeSent(LoginFragment.this);
				return Unit.INSTANCE;
			}
		})));
		// Running this command starts observeLoginState, which shows the loading dialog and calls
		// login on the view model.
		loginBinding.setTogglePasswordCommand(new ActionCallback((Function0)(new Function0() {
			@Override
			public final Object invoke() {
				callObserveLoginState(LoginFragment.this);
				return Unit.INSTANCE;
			}
		})));
		loginBinding.setForgetPasswordCommand(new ActionCallback((Function0)(new Function0() {
			@Override
			public final Object invoke() {
				// Opens WebViewActivity on the privacy clause page, built from the health.api.url
				// system property or its fallback when that property is unset.
				LoginFragment.this.startActivityWithArgs(WebViewActivity.class, CommonUtilKt.bundleOf(new Pair[]{
					TuplesKt.to("URL", System.getProperty("health.api.url", "https://app.example/") + "static/privacyclause/index.html")}));
				return Unit.INSTANCE;
			}
		})));
		loginBinding.setViewModel(getViewModel());
		loginBinding.setLifecycleOwner((LifecycleOwner) this);
		LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
		// The view lifecycle owner removes the observer when the view is destroyed, so a recreated
		// view does not leave an older observer behind.
		LifecycleOwner owner = this.getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
		Observer<AuthResult> authResultObserver = new Observer<AuthResult>() {
			@Override
			public final void onChanged(AuthResult authResult) {
				// Null is skipped; it is what the reset below writes, so the reset is not handled
				// as a new result.
				if (authResult != null) {
					// The auth code becomes the view model token before login runs, since
					// observeLoginState calls login immediately.
					LoginFragment.viewModelOf(LoginFragment.this).setToken(authResult.getCode());
					LoginFragment.callObserveLoginState(LoginFragment.this);
					// Consume the result so it is not delivered again
					LiveDataRegistry authRegistry = LiveDataRegistry.INSTANCE;
					if (authRegistry.getLiveDataMap().containsKey(AuthResult.class)) {
						MutableLiveData authLiveData = (MutableLiveData) authRegistry.getLiveDataMap().get(AuthResult.class);
						if (authLiveData != null) {
							// postValue hands the null to the main thread later, so it is
							// delivered after this onChanged call returns.
							authLiveData.postValue(null);
						}
					} else {
						// With no registry entry, a new LiveData holding null is stored for later
						// observers.
						MutableLiveData authLiveData = new MutableLiveData();
						authLiveData.setValue(null);
						authRegistry.getLiveDataMap().put(AuthResult.class, authLiveData);
					}
				}
			}
		};
		// The registry is a shared map keyed by class. An existing LiveData is observed, a missing
		// one is created, observed and stored so later values reach this observer, and a key
		// mapped to null leaves nothing observed.
		if (registry.getLiveDataMap().containsKey(AuthResult.class)) {
			MutableLiveData authResultLiveData = (MutableLiveData) registry.getLiveDataMap().get(AuthResult.class);
			if (authResultLiveData != null) {
				authResultLiveData.observe(owner, authResultObserver);
			}
		} else {
			MutableLiveData authResultLiveData = new MutableLiveData();
			authResultLiveData.observe(owner, authResultObserver);
			registry.getLiveDataMap().put(AuthResult.class, authResultLiveData);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
		Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026_login, container, false)");
		FragmentLoginBinding loginBinding = (FragmentLoginBinding)binding;
		// Storing the binding here lets onActivityCreated and the callbacks read it through
		// getBinding.
		this.setBinding(loginBinding);
		View root = loginBinding.getRoot();
		return root;
	}

	@Override
	public void clearCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearCache();
	}

	private final LoginViewModel getViewModel() {
		// The first read runs the initializer set in the constructor; later reads return the same
		// LoginViewModel.
		Lazy lazy = this.viewModelLazy;
		KProperty property = $$delegatedProperties[0];
		return (LoginViewModel)lazy.getValue();
	}

	private final void observeCodeSent() {
		// Of the three StatusObserver callbacks, the first only logs and the second toasts
		// success, focuses the account input and starts the countdown. The fragment itself is the
		// owner, so the observer outlives view recreation, and each call registers one more
		// observer.
		Observer observer = new StatusObserver(LoadingTipObserver.INSTANCE, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((Boolean)value);
				return Unit.INSTANCE;
			}

			public final void invoke(Boolean it) {
				CommonUtilKt.showToast(R.string.tips_success_get_code);
				getBinding().accountInput.requestFocus();
				viewModelOf(LoginFragment.this).startCountdown();
			}
		}, ErrorTipObserver.INSTANCE);
		this.getViewModel().requestCode().observe((LifecycleOwner)this, observer);
	}

	private final void observeLoginState() {
		// The dialog is shown before observing; the first and third callbacks below call
		// showLoading with false.
		this.showLoadingDialog();
		Observer observer = new StatusObserver(new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((User)value);
				return Unit.INSTANCE;
			}

			public final void invoke(User it) {
				BaseFragment.showLoading$default(LoginFragment.this, false, false, 3, null);
			}
		}, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((User)value);
				return Unit.INSTANCE;
			}

			public final void invoke(User it) {
				// Only the second callback continues, calling observeLoginSuccess to sync ids
				// before the screen is left.
				LoginFragment.callObserveLoginSuccess(LoginFragment.this);
			}
		}, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((String)value);
				return Unit.INSTANCE;
			}

			public final void invoke(String it) {
				// The third callback passes its String to a toast after calling showLoading with
				// false.
				BaseFragment.showLoading$default(LoginFragment.this, false, false, 2, null);
				CommonUtilKt.showToast(it);
			}
		});
		this.getViewModel().login().observe((LifecycleOwner)this, observer);
	}

	private final void observeLoginSuccess() {
		// The second and third callbacks run the same steps, so navigation and the UpdateMsgCount
		// post happen whichever of them syncIds triggers.
		Observer observer = new StatusObserver(EmptyObserver.INSTANCE, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((Boolean)value);
				return Unit.INSTANCE;
			}

			public final void invoke(Boolean it) {
				BaseFragment.showLoading$default(LoginFragment.this, false, false, 2, null);
				// With nextType 1, MainActivity starts with an empty bundle; with 2, goBack runs;
				// any other value leaves the screen in place while the count is still posted.
				if (LoginFragment.this.nextType == 1) {
					LoginFragment.this.startActivityWithArgs(MainActivity.class, CommonUtilKt.bundleOf());
				} else if (LoginFragment.this.nextType == 2) {
					LoginFragment.this.goBack();
				}

				UpdateMsgCount msgCount = new UpdateMsgCount();
				LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
				// An existing entry gets postValue, delivered later on the main thread. A missing
				// entry is created with setValue, so its first observer receives the message.
				if (registry.getLiveDataMap().containsKey(UpdateMsgCount.class)) {
					MutableLiveData msgCountLiveData = (MutableLiveData) registry.getLiveDataMap().get(UpdateMsgCount.class);
					if (msgCountLiveData != null) {
						msgCountLiveData.postValue(msgCount);
					}
				} else {
					MutableLiveData msgCountLiveData = new MutableLiveData();
					msgCountLiveData.setValue(msgCount);
					registry.getLiveDataMap().put(UpdateMsgCount.class, msgCountLiveData);
				}
			}
		}, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((String)value);
				return Unit.INSTANCE;
			}

			public final void invoke(String it) {
				BaseFragment.showLoading$default(LoginFragment.this, false, false, 2, null);
				if (LoginFragment.this.nextType == 1) {
					LoginFragment.this.startActivityWithArgs(MainActivity.class, CommonUtilKt.bundleOf());
				} else if (LoginFragment.this.nextType == 2) {
					LoginFragment.this.goBack();
				}

				UpdateMsgCount msgCount = new UpdateMsgCount();
				LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
				if (registry.getLiveDataMap().containsKey(UpdateMsgCount.class)) {
					MutableLiveData msgCountLiveData = (MutableLiveData) registry.getLiveDataMap().get(UpdateMsgCount.class);
					if (msgCountLiveData != null) {
						msgCountLiveData.postValue(msgCount);
					}
				} else {
					MutableLiveData msgCountLiveData = new MutableLiveData();
					msgCountLiveData.setValue(msgCount);
					registry.getLiveDataMap().put(UpdateMsgCount.class, msgCountLiveData);
				}
			}
		});
		// syncIds is observed with the view lifecycle owner, so this observer is removed when the
		// view is destroyed, unlike the two observers above.
		this.getViewModel().syncIds().observe(this.getViewLifecycleOwner(), observer);
	}

	public static final LoginFragment.Companion Companion = new LoginFragment.Companion(null);
	public ViewModelProvider.Factory viewModelFactory;
	private final Lazy viewModelLazy;
	private final BindingProperty bindingDelegate;
	static final KProperty[] $$delegatedProperties;
	private HashMap _$_findViewCache;

	// Accessors used from the callbacks
	public static final void callObserveLoginSuccess(LoginFragment $this) {
		$this.observeLoginSuccess();
	}

	public static final int getNextTypeOf(LoginFragment $this) {
		return $this.nextType;
	}

	public static final LoginViewModel viewModelOf(LoginFragment $this) {
		return $this.getViewModel();
	}

	public static final void callObserveCodeSent(LoginFragment $this) {
		$this.observeCodeSent();
	}

	public static final void callObserveLoginState(LoginFragment $this) {
		$this.observeLoginState();
	}

	static {
		// Index 0 is viewModel and index 1 is binding. getViewModel, getBinding and setBinding
		// depend on this order.
		KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/login/LoginViewModel;")),
     (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentLoginBinding;"))};
		$$delegatedProperties = properties;
	}

	public LoginFragment() {
		// ViewModelProviders scopes the view model to this fragment, so it survives configuration
		// changes and is built by getFactory's factory.
		this.viewModelLazy = LazyKt.lazy((Function0)(new Function0<LoginViewModel>() {
			@Override
			public final LoginViewModel invoke() {
				ViewModel viewModel = ViewModelProviders.of((Fragment)LoginFragment.this, LoginFragment.this.getFactory()).get(LoginViewModel.class);
				return (LoginViewModel)viewModel;
			}
		}));
		// The binding is set in onCreateView and read through getBinding.
		this.bindingDelegate = BindingDelegates.autoCleared((Fragment)this);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(Object marker) {
			this();
		}
	}
}
