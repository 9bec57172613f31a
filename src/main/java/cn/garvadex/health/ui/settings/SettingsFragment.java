/*
 * Shows the settings screen: it inflates a data-bound layout, gives it a SettingsViewModel from an
 * injected factory, and binds each clickable row to a zero-argument callback. The view model is
 * created lazily, so viewModelFactory must be injected before onActivityCreated first reads it.
 * onCreateView stores the binding, and onActivityCreated fills it with the nickname from the
 * arguments, the row actions and a cache-size observer. The callbacks open an about page, the
 * feedback screen, the language screen, a clear-cache dialog, an upgrade check or the store
 * listing, and static bridge methods let the inner callback classes reach the private methods.
 */
package cn.garvadex.health.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.SettingsBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.ui.settings.language.LanguageFragment;
import cn.garvadex.health.ui.webview.WebViewActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import java.util.HashMap;

public final class SettingsFragment extends BaseFragment implements SubcomponentMarker {

  // Property references used by the lazy view model and the binding delegate
  static final KProperty[] propertyRefs = {
    (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsFragment.class), "viewModel",
        "getViewModel()Lcn/garvadex/health/ui/settings/SettingsViewModel;")),
    (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsFragment.class), "binding",
        "getBinding()Lcn/garvadex/health/databinding/FragmentSettingsBinding;"))
  };
  public static final Companion Companion = new Companion(null);
  /**
   * The view model is built on the first getViewModel call rather than at construction, because
   * viewModelFactory is assigned by field injection only after the constructor has run.
   */
  private final Lazy viewModelDelegate = LazyKt.lazy((Function0<SettingsViewModel>) new ViewModelInitializer());
  private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);

  /**
   * Public so that SettingsFragmentMembersInjector can assign it directly; it stays null until
   * that happens.
   */
  public android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory;
  private HashMap viewCache;

  /**
   * Called from onCreateView with the freshly inflated binding; a null argument is rejected before
   * it reaches the delegate.
   */
  public final void setBinding(SettingsBinding settingsBinding) {
    Intrinsics.checkParameterIsNotNull(settingsBinding, "<set-?>");
    this.bindingDelegate.setValue((Fragment) this, propertyRefs[1], settingsBinding);
  }

  /**
   * Clears only this fragment's view map, and only when one exists; the repository cache is
   * emptied separately by SettingsViewModel.clearCache.
   */
  @Override public void clearCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Throws UninitializedPropertyAccessException instead of returning null, so a missing injection
   * fails on the first view model lookup.
   */
  public final android.arch.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
    android.arch.lifecycle.ViewModelProvider.Factory factory = this.viewModelFactory;
    if (factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("factory");
    }
    return factory;
  }

  public final SettingsBinding getBinding() {
    return (SettingsBinding) this.bindingDelegate.getValue((Fragment) this, propertyRefs[1]);
  }

  /**
   * Relies on the binding that onCreateView stored earlier in the lifecycle.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    SettingsViewModel viewModel = getViewModel();
    Bundle arguments = this.getArguments();
    // Missing arguments or a missing NICKNAME key both store null, and openFeedback later passes
    // that value on as the feedback nickname.
    String nickname = arguments != null ? arguments.getString("NICKNAME") : null;
    viewModel.setNickname(nickname);
    final SettingsBinding binding = this.getBinding();
    binding.setAvatarUrl("logo.png");
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        goBack();
      }
    });
    // The actions are paired with slots by these calls, not by name: close opens the about page,
    // edit opens feedback, primary opens language, about opens the clear-cache dialog, logout runs
    // the upgrade check and secondary opens the store listing.
    binding.setCloseAction(new ActionCallback((Function0<Unit>) (new SettingsFragment.AboutUsAction())));
    binding.setEditAction(new ActionCallback((Function0<Unit>) (new SettingsFragment.FeedbackAction())));
    binding.setPrimaryAction(new ActionCallback((Function0<Unit>) (new SettingsFragment.LanguageAction())));
    binding.setAboutAction(new ActionCallback((Function0<Unit>) (new SettingsFragment.ClearCacheAction())));
    binding.setLogoutAction(new ActionCallback((Function0<Unit>) CheckUpgradeAction.INSTANCE));
    binding.setSecondaryAction(new ActionCallback((Function0<Unit>) (new SettingsFragment.RateAppAction())));
    binding.setEnabled(Boolean.valueOf(false));
    binding.setViewModel(this.getViewModel());
    // Lets the layout observe the view model's LiveData, such as language and configValue, and
    // refresh itself when they change.
    binding.setLifecycleOwner((LifecycleOwner) this);
    // Observing with the view lifecycle owner removes this observer when the view is destroyed,
    // and a new one is added each time the view is rebuilt.
    this.getViewModel().getCacheSize().observe(this.getViewLifecycleOwner(),
        (android.arch.lifecycle.Observer) (new android.arch.lifecycle.Observer() {
      public final void onCacheSizeChanged(Integer it) {
        SettingsBinding current = SettingsFragment.this.getBinding();
        Integer size = it;
        // checked is true only for a positive count: 3 gives true, while 0, a negative value or
        // null give false.
        current.setChecked(Boolean.valueOf(size != null && Intrinsics.compare(size.intValue(), 0) > 0));
      }

      @Override
      public void onChanged(Object o) {
        onCacheSizeChanged((Integer) o);
      }
    }));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflates without attaching to the container, because the fragment manager adds the returned
    // root view itself.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
    Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…ttings, container, false)");
    SettingsBinding binding = (SettingsBinding) inflated;
    this.setBinding(binding);
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    this.clearCache();
  }

  /**
   * The first call runs ViewModelInitializer; later calls return the same SettingsViewModel.
   */
  private final SettingsViewModel getViewModel() {
    Lazy delegate = this.viewModelDelegate;
    KProperty property = propertyRefs[0];
    return (SettingsViewModel) delegate.getValue();
  }

  /**
   * The nickname comes from the fragment arguments via the view model and may be null.
   */
  private final void openFeedback() {
    FeedbackAPI.setUserNick(this.getViewModel().getNickname());
    FeedbackAPI.openFeedbackActivity();
  }

  /**
   * Does nothing when the fragment has no activity. Cancel uses the shared DismissListener, while
   * OK dismisses the dialog and then empties the repository cache through the view model. The
   * dialog is shown through CommonUtilKt.showDialog with the host activity.
   */
  private final void showClearCacheDialog() {
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      FragmentActivity it = activity;
      AlertDialog dialog = (new AlertDialog.Builder((Context) activity)).setMessage(R.string.clear_cache_tips)
          .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) DismissListener.INSTANCE)
          .setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              SettingsFragment.viewModelOf(SettingsFragment.this).clearCache();
            }
          })).create();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(it)\n…                .create()");
      CommonUtilKt.showDialog(dialog, (Activity) it);
    }
  }

  /**
   * These static bridges let the inner callback classes call the private members of this fragment.
   */
  public static final void openFeedbackOf(SettingsFragment $receiver) {
    $receiver.openFeedback();
  }

  public static final void showClearCacheDialogOf(SettingsFragment $receiver) {
    $receiver.showClearCacheDialog();
  }

  public static final SettingsViewModel viewModelOf(SettingsFragment $receiver) {
    return $receiver.getViewModel();
  }

  public SettingsFragment() {
  }

  /**
   * The provider is scoped to this fragment, so the same SettingsViewModel comes back for as long
   * as that scope lives, including across configuration changes; the factory is read only at this
   * first use.
   */
  final class ViewModelInitializer extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
    @Override
    public final SettingsViewModel invoke() {
      return (SettingsViewModel) ViewModelProviders.of((Fragment) SettingsFragment.this, SettingsFragment.this.getViewModelFactory()).get(
          SettingsViewModel.class);
    }

    /**
     * Arity zero matches Function0; the other callback classes below pass the same value.
     */
    ViewModelInitializer() {
      super(0);
    }
  }

  final class AboutUsAction extends Lambda implements Function0 {
    public final void invokeAction() {
      // Opens WebViewActivity with a URL argument made from the health.api.url system property, or
      // a fixed default base, followed by static/aboutus/index.html. The base needs a trailing
      // slash: a base of api/ gives api/static/aboutus/index.html.
      SettingsFragment.this.startActivityWithArgs(WebViewActivity.class,
          CommonUtilKt.bundleOf(new Pair[]{TuplesKt.to("URL", System.getProperty("health.api.url", "https://app.example/") + "static/aboutus/index.html")}));
    }

    @Override
    public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
    }

    AboutUsAction() {
      super(0);
    }
  }

  final class FeedbackAction extends Lambda implements Function0 {
    public final void invokeAction() {
      SettingsFragment.openFeedbackOf(SettingsFragment.this);
    }

    @Override
    public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
    }

    FeedbackAction() {
      super(0);
    }
  }

  final class LanguageAction extends Lambda implements Function0 {
    public final void invokeAction() {
      // Opens the language screen, leaving the third argument at its default
      BaseFragment.showFragment$default(SettingsFragment.this, LanguageFragment.class, "FRAGMENT_KEY_LANGUAGE", null, 4, null);
    }

    @Override
    public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
    }

    LanguageAction() {
      super(0);
    }
  }

  final class ClearCacheAction extends Lambda implements Function0 {
    public final void invokeAction() {
      SettingsFragment.showClearCacheDialogOf(SettingsFragment.this);
    }

    @Override
    public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
    }

    ClearCacheAction() {
      super(0);
    }
  }

  final class RateAppAction extends Lambda implements Function0 {
    public final void invokeAction() {
      // Builds a store-listing link for this app's package.
      Uri uri = Uri.parse("market://details?id=cn.garvadex.health");
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      Context context = SettingsFragment.this.getContext();
      if (context != null) {
        Context it = context;
        // Starts the link only if some installed app can handle it, because startActivity would
        // otherwise throw ActivityNotFoundException; with no context or no handler, the tap does
        // nothing.
        if (intent.resolveActivity(it.getPackageManager()) != null) {
          SettingsFragment.this.startActivity(intent);
        }
      }

    }

    @Override
    public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
    }

    RateAppAction() {
      super(0);
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(Void $constructor_marker) {
      this();
    }
  }
}
