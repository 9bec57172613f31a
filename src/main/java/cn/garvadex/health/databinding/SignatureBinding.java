/*
 * Binds a signature-editing screen to a SignatureViewModel: an edit field, a count text, a hint
 * line, a clear icon and a save button. Seven LiveData values from the view model are observed in
 * slots 0 to 6, and each sets its own bit in dirtyFlags. executeBindings refreshes only the views
 * tied to set bits. Typed text flows back through inputListener into the getSignText LiveData,
 * which slot 0 also observes to set the field's text. Clicks go through two numbered listeners:
 * one calls clearSign on the view model and the other runs saveAction.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.myprofile.signature.SignatureViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;

public class SignatureBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // The two guidelines and the line have no bindings and are found by id into array slots 6 to
    // 8.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.guideline5, 6);
    viewsWithIds.put(R.id.guideline6, 7);
    viewsWithIds.put(R.id.line_1, 8);
  }
  @NonNull
  public final AppCompatEditText etSignature;
  @NonNull
  public final Guideline guidelineStart;
  @NonNull
  public final Guideline guidelineEnd;
  @NonNull
  public final ImageView ivClear;
  @NonNull
  public final View lineSignature;
  @Nullable
  private ActionCallback saveAction;
  @Nullable
  private SignatureViewModel viewModel;
  /**
   * Fired by the text watcher attached to etSignature on a full rebind. It reads the current text
   * and sets it on getSignText only when both the view model and that LiveData are non-null;
   * otherwise the edit is not stored. Slot 0 observes the same LiveData, so this setValue leads to
   * a rebind that sets etSignature's text again.
   */
  private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getSignText()
            java.lang.String viewModelGetSignText = TextViewBindingAdapter.getTextString(etSignature);
            SignatureViewModel viewModel = SignatureBinding.this.viewModel;
            boolean viewModelGetSignTextJavaLangObjectNull = false;
            MutableLiveData<String> viewModelSignText = null;

            viewModelGetSignTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGetSignTextJavaLangObjectNull) {
                viewModelSignText = viewModel.getSignText();

                viewModelGetSignTextJavaLangObjectNull = (viewModelSignText) != (null);
                if (viewModelGetSignTextJavaLangObjectNull) {
                    viewModelSignText.setValue(((java.lang.String) (viewModelGetSignText)));
                }
            }
        }
    };

  /**
   * Bits 0x1 to 0x40 are slots 0 to 6, registered in executeBindings with getSignText,
   * getCountText, getOverLimit, getCanSubmit, getHintText, getHintWarning and getEmptyHint. Bit
   * 0x80 is saveAction, 0x100 is the view model and 0x200 is a full rebind. The mask is -1 until
   * invalidateAll narrows it.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final MaterialButton btnSave;
  @NonNull
  public final TextView tvHint;
  @Nullable
  private final View.OnClickListener onClick1;
  @Nullable
  private final View.OnClickListener onClick2;

  public SignatureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 is the number of observed slots; mapBindings then fills a 9-entry view array.
    super(bindingComponent, root, 7);
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
    this.etSignature = (AppCompatEditText) bindings[2];
    this.etSignature.setTag(null);
    this.guidelineStart = (Guideline) bindings[6];
    this.guidelineEnd = (Guideline) bindings[7];
    this.ivClear = (ImageView) bindings[3];
    this.ivClear.setTag(null);
    this.lineSignature = (View) bindings[8];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvCount = (TextView) bindings[1];
    this.tvCount.setTag(null);
    this.btnSave = (MaterialButton) bindings[4];
    this.btnSave.setTag(null);
    this.tvHint = (TextView) bindings[5];
    this.tvHint.setTag(null);
    setRootTag(root);
    this.onClick1 = new OnClickListener(this, 1);
    this.onClick2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x200 is part of every test in executeBindings, so this refreshes every bound view and
      // re-attaches the watcher and listeners.
      dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 1, which executeBindings registers with getCountText, and sets 0x2 so that
   * tvCount's text is refreshed.
   */
  private boolean onChangeSignatureText(MediatorLiveData<java.lang.String> Object, int id) {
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

  /**
   * Handles slot 0, the getSignText LiveData, and sets 0x1 so that etSignature's text is
   * refreshed.
   */
  private boolean onChangeSignatureValue(MutableLiveData<java.lang.String> Object, int id) {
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
   * Handles slot 3, the getCanSubmit LiveData, and sets 0x8 so that btnSave's enabled state is
   * re-applied.
   */
  private boolean onChangeLoading(MediatorLiveData<java.lang.Boolean> Object, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 2, the getOverLimit LiveData, and sets 0x4 so that tvCount's color is recomputed.
   */
  private boolean onChangeSaveEnabled(MutableLiveData<java.lang.Boolean> Object, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 4, the getHintText LiveData, and sets 0x10 so that tvHint's text is refreshed.
   */
  private boolean onChangeHint(MediatorLiveData<java.lang.String> Object, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 5, the getHintWarning LiveData, and sets 0x20 so that tvHint's color is
   * recomputed.
   */
  private boolean onChangeTextColor(MutableLiveData<java.lang.Boolean> Object, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 6, the getEmptyHint LiveData, and sets 0x40 so that ivClear's visibility is
   * re-applied.
   */
  private boolean onChangeCanSave(MediatorLiveData<java.lang.Boolean> Object, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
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
        boolean viewModelJavaLangObjectNull = false;
        SignatureViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.clearSign();
        }
        break;
      }
      case 2: {
        ActionCallback saveAction = this.saveAction;
        boolean saveActionJavaLangObjectNull = false;
        saveActionJavaLangObjectNull = (saveAction) != (null);
        if (saveActionJavaLangObjectNull) {
          saveAction.onClick();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // The mask is taken and cleared under the lock, so changes arriving mid-pass are kept for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ActionCallback saveAction = this.saveAction;
    SignatureViewModel viewModel = this.viewModel;
    Boolean viewModelGetEmptyHintValue = null;
    String viewModelGetSignTextValue = null;
    int tvCountTextColor = 0;
    String viewModelGetCountTextValue = null;
    int tvHintTextColor = 0;
    Boolean viewModelGetCanSubmitValue = null;
    String viewModelGetHintTextValue = null;

    // The mask 0x37f covers all seven slots, the view model and a full rebind, but not 0x80, so
    // setting saveAction alone skips every lookup. For example, a hintWarning emission (0x20)
    // passes only the 0x320 tests, and only tvHint's color is set.
    if ((dirtyFlags & 0x37fL) != 0) {
      if ((dirtyFlags & 0x301L) != 0) {
        MutableLiveData<String> viewModelSignText = viewModel != null ? viewModel.getSignText() : null;
        updateLiveDataRegistration(0, viewModelSignText);
        viewModelGetSignTextValue = viewModelSignText != null ? viewModelSignText.getValue() : null;
      }
      if ((dirtyFlags & 0x302L) != 0) {
        MediatorLiveData<String> viewModelCountText = viewModel != null ? viewModel.getCountText() : null;
        updateLiveDataRegistration(1, viewModelCountText);
        viewModelGetCountTextValue = viewModelCountText != null ? viewModelCountText.getValue() : null;
      }
      long dirtyFlagsOverLimit = dirtyFlags & 0x304L;
      if (dirtyFlagsOverLimit != 0) {
        MutableLiveData<Boolean> viewModelOverLimit = viewModel != null ? viewModel.getOverLimit() : null;
        updateLiveDataRegistration(2, viewModelOverLimit);
        // safeUnbox turns a null view model, a null LiveData or an unset value into false, which
        // selects subTitleColor_2; only true selects red.
        boolean viewModelGetOverLimitValue = safeUnbox(viewModelOverLimit != null ? viewModelOverLimit.getValue() : null);
        if (dirtyFlagsOverLimit != 0) {
          dirtyFlags |= viewModelGetOverLimitValue ? 8192L : 4096L;
        }
        tvCountTextColor = viewModelGetOverLimitValue ? getColorFromResource(this.tvCount, R.color.red) : getColorFromResource(this.tvCount, R.color.subTitleColor_2);
      }
      if ((dirtyFlags & 0x308L) != 0) {
        MediatorLiveData<Boolean> viewModelCanSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
        updateLiveDataRegistration(3, viewModelCanSubmit);
        viewModelGetCanSubmitValue = viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null;
      }
      if ((dirtyFlags & 0x310L) != 0) {
        MediatorLiveData<String> viewModelHintText = viewModel != null ? viewModel.getHintText() : null;
        updateLiveDataRegistration(4, viewModelHintText);
        viewModelGetHintTextValue = viewModelHintText != null ? viewModelHintText.getValue() : null;
      }
      long dirtyFlagsHintWarning = dirtyFlags & 0x320L;
      if (dirtyFlagsHintWarning != 0) {
        MutableLiveData<Boolean> viewModelHintWarning = viewModel != null ? viewModel.getHintWarning() : null;
        updateLiveDataRegistration(5, viewModelHintWarning);
        // Same rule for the hint: a null or false value gives text_color_3, and true gives red.
        boolean viewModelGetHintWarningValue = safeUnbox(viewModelHintWarning != null ? viewModelHintWarning.getValue() : null);
        if (dirtyFlagsHintWarning != 0) {
          dirtyFlags |= viewModelGetHintWarningValue ? 2048L : 1024L;
        }
        tvHintTextColor = viewModelGetHintWarningValue ? getColorFromResource(this.tvHint, R.color.red) : getColorFromResource(this.tvHint, R.color.text_color_3);
      }
      if ((dirtyFlags & 0x340L) != 0) {
        MediatorLiveData<Boolean> viewModelEmptyHint = viewModel != null ? viewModel.getEmptyHint() : null;
        updateLiveDataRegistration(6, viewModelEmptyHint);
        viewModelGetEmptyHintValue = viewModelEmptyHint != null ? viewModelEmptyHint.getValue() : null;
      }
    }
    if ((dirtyFlags & 0x301L) != 0) {
      TextViewBindingAdapter.setText(this.etSignature, viewModelGetSignTextValue);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      // The watcher and both click listeners never change, so they are attached only on a full
      // rebind. The watcher passes no before, on or after callbacks, only inputListener.
      TextViewBindingAdapter.setTextWatcher(this.etSignature, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputListener);
      this.ivClear.setOnClickListener(this.onClick1);
      this.btnSave.setOnClickListener(this.onClick2);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      // The getEmptyHint value, possibly null, decides through setGoneIfTrue whether ivClear is
      // hidden.
      BindingAdaptersKt.setGoneIfTrue(this.ivClear, viewModelGetEmptyHintValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      TextViewBindingAdapter.setText(this.tvCount, viewModelGetCountTextValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      this.tvCount.setTextColor(tvCountTextColor);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      // The getCanSubmit value is passed as a Boolean, possibly null, to setEnabledState for
      // btnSave.
      BindingAdaptersKt.setEnabledState(this.btnSave, viewModelGetCanSubmitValue);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      TextViewBindingAdapter.setText(this.tvHint, viewModelGetHintTextValue);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.tvHint.setTextColor(tvHintTextColor);
    }
  }

  /**
   * setter functions for all the merged variables in this binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only ids 80 and 104 are accepted; any other id returns false and changes nothing.
    boolean variableSet = true;
    if (80 == variableId) {
      setSaveAction((ActionCallback) variable);
    }
    else if (104 == variableId) {
      setViewModel((SignatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x80 matches no block in executeBindings; btnSave's listener reads saveAction at click
   * time.
   */
  public void setSaveAction(@Nullable ActionCallback saveAction) {
    this.saveAction = saveAction;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  /**
   * Bit 0x100 makes the next pass re-read all seven LiveData values and move every registration to
   * the new view model, or to null.
   */
  public void setViewModel(@Nullable SignatureViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSignatureValue((MutableLiveData<java.lang.String> ) object, fieldId);
      case 1 :
        return onChangeSignatureText((MediatorLiveData<java.lang.String> ) object, fieldId);
      case 2 :
        return onChangeSaveEnabled((MutableLiveData<java.lang.Boolean> ) object, fieldId);
      case 3 :
        return onChangeLoading((MediatorLiveData<java.lang.Boolean> ) object, fieldId);
      case 4 :
        return onChangeHint((MediatorLiveData<java.lang.String> ) object, fieldId);
      case 5 :
        return onChangeTextColor((MutableLiveData<java.lang.Boolean> ) object, fieldId);
      case 6 :
        return onChangeCanSave((MediatorLiveData<java.lang.Boolean> ) object, fieldId);
    }
    return false;
  }
}
