/*
 * Binds a settings screen layout to a SettingsViewModel and ten standalone variables. The
 * constructor looks up the views once, and later rebind passes push values into them. Setters and
 * LiveData change callbacks only store values, set bits in the shared dirtyFlags mask and request
 * a rebind. executeBindings then takes and clears that mask and updates only the views whose bits
 * are set. Clicks on six text rows reach _internalCallbackOnClick through numbered listeners, and
 * it reads the matching action field at click time.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.ui.settings.SettingsViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;

import com.alvatec.imagepicker.R;

/**
 * Implements OnClickListener.Listener so that each numbered listener made in the constructor calls
 * back into _internalCallbackOnClick with its own id.
 */
public class SettingsBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Holds views that carry no binding expressions, keyed by layout id, so mapBindings can put
    // them in array slots 12 to 21; slots 0 to 11 are filled from the tagged, bound views.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 12);
    viewsWithIds.put(cn.garvadex.health.R.id.tv_app_name, 13);
    viewsWithIds.put(cn.garvadex.health.R.id.textView9, 14);
    viewsWithIds.put(cn.garvadex.health.R.id.line0, 15);
    viewsWithIds.put(cn.garvadex.health.R.id.line1, 16);
    viewsWithIds.put(cn.garvadex.health.R.id.line2, 17);
    viewsWithIds.put(cn.garvadex.health.R.id.line3, 18);
    viewsWithIds.put(cn.garvadex.health.R.id.line4, 19);
    viewsWithIds.put(cn.garvadex.health.R.id.line5, 20);
    viewsWithIds.put(cn.garvadex.health.R.id.line6, 21);
  }
  @NonNull
  public final View rowAccount;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final View divider0;
  @NonNull
  public final View divider1;
  @NonNull
  public final View divider2;
  @NonNull
  public final View divider3;
  @NonNull
  public final View divider4;
  @NonNull
  public final View divider5;
  @NonNull
  public final View divider6;
  /**
   * The variable fields below are written only by their setters; the action fields are not read
   * during executeBindings but at click time.
   */
  @Nullable
  private ActionCallback closeAction;
  @Nullable
  private Boolean checked;
  @Nullable
  private ActionCallback primaryAction;
  @Nullable
  private ActionCallback secondaryAction;
  @Nullable
  private String avatarUrl;
  @Nullable
  private ActionCallback editAction;
  @Nullable
  private Boolean enabled;
  @Nullable
  private ActionCallback logoutAction;
  @Nullable
  private ActionCallback aboutAction;
  @Nullable
  private SettingsViewModel viewModel;

  /**
   * Bit mask of pending changes, guarded by synchronized(this). Bits 0x1 and 0x2 are the two
   * observed LiveData slots, 0x4 through 0x800 are the ten variables in setter order, and 0x1000
   * means rebind everything. It starts at -1, so every bit is set, until the constructor's
   * invalidateAll narrows it to 0x1000.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final TextView tvAccount;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvAbout;
  @NonNull
  public final TextView tvHelp;
  @NonNull
  public final TextView tvSettings;
  @NonNull
  public final TextView tvFeedback;
  @NonNull
  public final TextView tvVersion;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvAppName;
  @NonNull
  public final TextView tvCache;
  @NonNull
  public final TextView tvUpdate;
  /**
   * Each listener carries a fixed id; that id, not the field name, decides which action runs when
   * the view is clicked.
   */
  @Nullable
  private final View.OnClickListener onClick3;
  @Nullable
  private final View.OnClickListener onClick4;
  @Nullable
  private final View.OnClickListener onClick2;
  @Nullable
  private final View.OnClickListener onClick1;
  @Nullable
  private final View.OnClickListener onClick5;
  @Nullable
  private final View.OnClickListener onClick6;

  public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observed local fields, which matches slots 0 and 1 used by
    // updateLiveDataRegistration in executeBindings.
    super(bindingComponent, root, 2);
    // Fills a 22-entry array from the view tree; the tagged views have their tag cleared right
    // after lookup.
    final Object[] bindings = mapBindings(bindingComponent, root, 22, includes, viewsWithIds);
    this.rowAccount = (View) bindings[7];
    this.rowAccount.setTag(null);
    this.avatar = (ImageView) bindings[1];
    this.avatar.setTag(null);
    this.divider0 = (View) bindings[15];
    this.divider1 = (View) bindings[16];
    this.divider2 = (View) bindings[17];
    this.divider3 = (View) bindings[18];
    this.divider4 = (View) bindings[19];
    this.divider5 = (View) bindings[20];
    this.divider6 = (View) bindings[21];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvAccount = (TextView) bindings[5];
    this.tvAccount.setTag(null);
    this.tvPhone = (TextView) bindings[3];
    this.tvPhone.setTag(null);
    this.tvAbout = (TextView) bindings[6];
    this.tvAbout.setTag(null);
    this.tvHelp = (TextView) bindings[8];
    this.tvHelp.setTag(null);
    this.tvSettings = (TextView) bindings[10];
    this.tvSettings.setTag(null);
    this.tvFeedback = (TextView) bindings[11];
    this.tvFeedback.setTag(null);
    this.tvVersion = (TextView) bindings[2];
    this.tvVersion.setTag(null);
    this.tvTitle = (TextView) bindings[14];
    this.toolbar = (Toolbar) bindings[12];
    this.tvAppName = (TextView) bindings[13];
    this.tvCache = (TextView) bindings[9];
    this.tvCache.setTag(null);
    this.tvUpdate = (TextView) bindings[4];
    this.tvUpdate.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    this.onClick3 = new OnClickListener(this, 3);
    this.onClick4 = new OnClickListener(this, 4);
    this.onClick2 = new OnClickListener(this, 2);
    this.onClick1 = new OnClickListener(this, 1);
    this.onClick5 = new OnClickListener(this, 5);
    this.onClick6 = new OnClickListener(this, 6);
    // Schedules the first full bind; without it no view would get its text, visibility or click
    // listener until some setter ran.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask instead of ORing into it; every block in executeBindings tests 0x1000,
      // so all bound views are refreshed on the next pass.
      dirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts, including the action bits that executeBindings never tests.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Called through onFieldChange when the LiveData in slot 0, the one from getConfigValue, emits.
   * Only field id 0 sets bit 0x1; returning true tells the base class that a rebind is needed.
   */
  private boolean onChangeLiveData(LiveData<String> LiveData, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Same as above for slot 1, the LiveData from getLanguage, which sets bit 0x2.
   */
  private boolean onChangeLiveDataK(MediatorLiveData<String> LiveData, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        ActionCallback primaryAction = this.primaryAction;
        boolean primaryActionJavaLangObjectNull = false;
        primaryActionJavaLangObjectNull = (primaryAction) != (null);
        if (primaryActionJavaLangObjectNull) {
          primaryAction.onClick();
        }
        break;
      }
      case 2: {
        ActionCallback logoutAction = this.logoutAction;
        boolean logoutActionJavaLangObjectNull = false;
        logoutActionJavaLangObjectNull = (logoutAction) != (null);
        if (logoutActionJavaLangObjectNull) {
          logoutAction.onClick();
        }
        break;
      }
      case 3: {
        ActionCallback editAction = this.editAction;
        boolean editActionJavaLangObjectNull = false;
        editActionJavaLangObjectNull = (editAction) != (null);
        if (editActionJavaLangObjectNull) {
          editAction.onClick();
        }
        break;
      }
      case 4: {
        ActionCallback aboutAction = this.aboutAction;
        boolean aboutActionJavaLangObjectNull = false;
        aboutActionJavaLangObjectNull = (aboutAction) != (null);
        if (aboutActionJavaLangObjectNull) {
          aboutAction.onClick();
        }
        break;
      }
      case 5: {
        ActionCallback closeAction = this.closeAction;
        boolean closeActionJavaLangObjectNull = false;
        closeActionJavaLangObjectNull = (closeAction) != (null);
        if (closeActionJavaLangObjectNull) {
          closeAction.onClick();
        }
        break;
      }
      case 6: {
        boolean secondaryActionJavaLangObjectNull = false;
        ActionCallback secondaryAction = this.secondaryAction;
        secondaryActionJavaLangObjectNull = (secondaryAction) != (null);
        if (secondaryActionJavaLangObjectNull) {
          secondaryAction.onClick();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock first, so changes that arrive while views are
    // updated stay for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ActionCallback closeAction = this.closeAction;
    Boolean checked = this.checked;
    ActionCallback primaryAction = this.primaryAction;
    ActionCallback secondaryAction = this.secondaryAction;
    String avatarUrl = this.avatarUrl;
    ActionCallback editAction = this.editAction;
    Boolean enabled = this.enabled;
    ActionCallback logoutAction = this.logoutAction;
    ActionCallback aboutAction = this.aboutAction;
    SettingsViewModel viewModel = this.viewModel;
    String viewModelCacheSizeValue = null;
    String viewModelLanguageValue = null;
    String tvVersionText = null;

    // The mask 0x1803 covers both LiveData slots, the view model bit and the full-rebind bit. For
    // example, after setViewModel the mask is 0x800, so all three inner blocks run. A lone slot 0
    // change (0x1) passes only the 0x1801 test, so only tvCache is updated.
    if ((dirtyFlags & 0x1803L) != 0) {
      if ((dirtyFlags & 0x1801L) != 0) {
        // Re-registering slot 0 moves the observer onto the current view model's LiveData. With a
        // null view model, null is registered and tvCache receives null text.
        LiveData<String> viewModelGetCacheSize = viewModel != null ? viewModel.getConfigValue() : null;
        updateLiveDataRegistration(0, viewModelGetCacheSize);
        viewModelCacheSizeValue = viewModelGetCacheSize != null ? viewModelGetCacheSize.getValue() : null;
      }
      if ((dirtyFlags & 0x1800L) != 0) {
        String viewModelGetAppVersion = viewModel != null ? viewModel.getAppVersion() : null;
        // The app version is read once per view model change and is not observed. A null view
        // model passes null as the format_version argument.
        tvVersionText = tvVersion.getResources().getString(cn.garvadex.health.R.string.format_version, viewModelGetAppVersion);
      }
      if ((dirtyFlags & 0x1802L) != 0) {
        MediatorLiveData<String> viewModelLanguage = viewModel != null ? viewModel.getLanguage() : null;
        updateLiveDataRegistration(1, viewModelLanguage);
        viewModelLanguageValue = viewModelLanguage != null ? viewModelLanguage.getValue() : null;
      }
    }
    if ((dirtyFlags & 0x1008L) != 0) {
      // The checked value, re-applied on bit 0x8 or a full rebind, decides rowAccount's
      // visibility.
      BindingAdaptersKt.setVisibleIfTrue(this.rowAccount, checked);
    }
    if ((dirtyFlags & 0x1040L) != 0) {
      ImageLoadUtils.loadAssetImage(this.avatar, avatarUrl);
    }
    // The listener objects never change, so they are attached only on a full rebind; the actions
    // they run are looked up later.
    if ((dirtyFlags & 0x1000L) != 0) {
      // Wiring by id: tvAccount runs logoutAction, tvPhone runs primaryAction, tvAbout runs
      // editAction, tvHelp runs aboutAction, tvSettings runs closeAction and tvFeedback runs
      // secondaryAction.
      this.tvAccount.setOnClickListener(this.onClick2);
      this.tvPhone.setOnClickListener(this.onClick1);
      this.tvAbout.setOnClickListener(this.onClick3);
      this.tvHelp.setOnClickListener(this.onClick4);
      this.tvSettings.setOnClickListener(this.onClick5);
      this.tvFeedback.setOnClickListener(this.onClick6);
    }
    if ((dirtyFlags & 0x1100L) != 0) {
      // The single enabled value drives the visibility of both tvPhone and tvUpdate.
      BindingAdaptersKt.setVisibleIfTrue(this.tvPhone, enabled);
      BindingAdaptersKt.setVisibleIfTrue(this.tvUpdate, enabled);
    }
    if ((dirtyFlags & 0x1800L) != 0) {
      TextViewBindingAdapter.setText(this.tvVersion, tvVersionText);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
      TextViewBindingAdapter.setText(this.tvCache, viewModelCacheSizeValue);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
      // tvUpdate shows the current value of the getLanguage LiveData; it is refreshed when slot 1
      // emits or the view model changes.
      TextViewBindingAdapter.setText(this.tvUpdate, viewModelLanguageValue);
    }
  }

  /**
   * setter functions for all the merged variables in this binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a variable id to its typed setter. A value of the wrong type throws
    // ClassCastException at the cast. An unknown id returns false and leaves everything unchanged.
    boolean variableSet = true;
    if (1 == variableId) {
      setCloseAction((ActionCallback) variable);
    }
    else if (37 == variableId) {
      setChecked((Boolean) variable);
    }
    else if (45 == variableId) {
      setPrimaryAction((ActionCallback) variable);
    }
    else if (81 == variableId) {
      setSecondaryAction((ActionCallback) variable);
    }
    else if (102 == variableId) {
      setAvatarUrl((String) variable);
    }
    else if (32 == variableId) {
      setEditAction((ActionCallback) variable);
    }
    else if (92 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (14 == variableId) {
      setLogoutAction((ActionCallback) variable);
    }
    else if (17 == variableId) {
      setAboutAction((ActionCallback) variable);
    }
    else if (104 == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each setter stores its value, sets its own bit under the lock, notifies with the same id that
   * setVariable uses, and requests a rebind. For action setters such as this one, the bit (0x4
   * here) matches no block in executeBindings, so that pass only clears it.
   */
  public void setCloseAction(@Nullable ActionCallback closeAction) {
    this.closeAction = closeAction;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Bit 0x8 reaches rowAccount through the 0x1008 test.
   */
  public void setChecked(@Nullable Boolean checked) {
    this.checked = checked;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  public void setPrimaryAction(@Nullable ActionCallback primaryAction) {
    this.primaryAction = primaryAction;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  public void setSecondaryAction(@Nullable ActionCallback secondaryAction) {
    this.secondaryAction = secondaryAction;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  /**
   * Bit 0x40 makes the next pass call loadAssetImage on avatar with this value, including null.
   */
  public void setAvatarUrl(@Nullable String avatarUrl) {
    this.avatarUrl = avatarUrl;
    synchronized (this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  public void setEditAction(@Nullable ActionCallback editAction) {
    this.editAction = editAction;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  /**
   * Bit 0x100 re-applies visibility to tvPhone and tvUpdate.
   */
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  public void setLogoutAction(@Nullable ActionCallback logoutAction) {
    this.logoutAction = logoutAction;
    synchronized (this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  public void setAboutAction(@Nullable ActionCallback aboutAction) {
    this.aboutAction = aboutAction;
    synchronized (this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * Bit 0x800 makes the next pass re-read every view model value and move both LiveData
   * registrations to the new instance.
   */
  public void setViewModel(@Nullable SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeLiveDataK((MediatorLiveData<String>) object, fieldId);
    }
    return false;
  }
}
