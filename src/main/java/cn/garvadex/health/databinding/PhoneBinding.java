/*
 * Binds the phone entry screen's views to a PhoneViewModel and to two ActionCallback handlers.
 * Setters and LiveData observers OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the LiveData whose bits are set, re-registers
 * observers on them, and pushes the values into view text and into the project adapters
 * setGoneIfTrue and setEnabledState. The two edit fields also write back, because their inverse
 * listeners copy typed text into MutableLiveData on the view model. Clicks arrive through
 * _internalCallbackOnClick, which dispatches by listener id to the view model or to a handler read
 * at click time.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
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
import cn.garvadex.health.ui.myprofile.phone.PhoneViewModel;
import cn.garvadex.health.util.ActionCallback;

public class PhoneBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline5, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
        sViewsWithIds.put(R.id.line_1, 9);
        sViewsWithIds.put(R.id.line_3, 10);
    }

    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final AppCompatEditText etCode;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine3;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener3;
    @Nullable
    private ActionCallback mFirstHandler;
    @Nullable
    private ActionCallback mSecondHandler;
    @Nullable
    private PhoneViewModel mViewModel;
    /**
     * Inverse listener for etPhone. On each text change it copies the text into the view model's
     * getCode() LiveData, and with no view model or a null LiveData the edit is dropped. The new
     * value then returns through observer slot 1 and bit 0x2 to the setText on etPhone.
     */
    private android.databinding.InverseBindingListener mPhoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            PhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> code = viewModel.getCode();
                if (code != null) {
                    code.setValue(phoneString);
                }
            }
        }
    };
    /**
     * Inverse listener for etCode. It copies the text into getPhone(), which is observed in slot 2
     * and fed back to etCode through bit 0x4.
     */
    private android.databinding.InverseBindingListener mCodeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String codeString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            PhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> phone = viewModel.getPhone();
                if (phone != null) {
                    phone.setValue(codeString);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 match observer slots 0 to 8, bits 0x200 and 0x400 match the two handlers,
     * bit 0x800 the view model and bit 0x1000 a full rebind. The field starts with all bits set,
     * but the constructor's invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public PhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of LiveData observer slots, 0 to 8, that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 9);
        // 11 covers array indices 0 through 10, with index 0 the root ConstraintLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.etPhone = (AppCompatEditText) bindings[4];
        // Clears the tag that was used to locate this view in the layout.
        this.etPhone.setTag(null);
        this.etCode = (AppCompatEditText) bindings[2];
        this.etCode.setTag(null);
        this.guidelineStart = (Guideline) bindings[7];
        this.guidelineEnd = (Guideline) bindings[8];
        this.ivBack = (ImageView) bindings[3];
        this.ivBack.setTag(null);
        this.viewLine1 = (View) bindings[9];
        this.viewLine3 = (View) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage = (TextView) bindings[1];
        this.tvMessage.setTag(null);
        this.btnNext = (MaterialButton) bindings[6];
        this.btnNext.setTag(null);
        this.tvSkip = (TextView) bindings[5];
        this.tvSkip.setTag(null);
        setRootTag(root);
        // The ids given here are the sourceId values that _internalCallbackOnClick switches on: 1
        // for ivBack, 2 for tvSkip and 3 for btnNext, as attached in executeBindings.
        mOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mOnClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first pass attaches the listeners and reads every
        // LiveData.
        invalidateAll();
    }

    /**
     * Reached from onFieldChange slot 0, which holds currentBindPhoneTip. Only fieldId 0 is acted
     * on: it sets bit 0x1 so tvMessage's text is refreshed, and the true result makes the base
     * class request a rebind. Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModelDigitsText(LiveData<CharSequence> ViewModelDigitsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getGetCodeEnabled. Bit 0x8 re-reads it and passes it to setEnabledState on
     * btnNext.
     */
    private boolean onChangeViewModelEnabled(android.arch.lifecycle.MediatorLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the code LiveData. Bit 0x2 re-reads it and sets etPhone's text.
     */
    private boolean onChangeViewModelPhone(android.arch.lifecycle.MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds countdownTips. Bit 0x20 refreshes tvSkip's text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds phoneEmpty. Bit 0x80 passes it to setGoneIfTrue on ivBack.
     */
    private boolean onChangeViewModelSubmitEnabled(android.arch.lifecycle.MediatorLiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the phone LiveData. Bit 0x4 re-reads it and sets etCode's text.
     */
    private boolean onChangeViewModelCode(android.arch.lifecycle.MutableLiveData<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds countdownStopped. Bit 0x100 passes it to setEnabledState on tvSkip.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds buttonEnabled. Bit 0x10 passes it to setGoneIfTrue on tvMessage.
     */
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds buttonText. Bit 0x40 refreshes btnNext's text.
     */
    private boolean onChangeViewModelError(android.arch.lifecycle.MutableLiveData<String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, and each case sets the bit whose block
     * re-reads that same LiveData. For example, a new code value arrives in slot 1, goes to case
     * 1, sets bit 0x2, passes mask 0x1802 and ends in etPhone.setText. The casts rely on each slot
     * holding the type registered there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDigitsText((LiveData<CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelPhone((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelCode((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelEnabled((android.arch.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelError((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelSubmitEnabled((android.arch.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
        }
        // An unknown slot leaves the flags alone and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ActionCallback handler = mFirstHandler;
        java.lang.CharSequence viewModelDigitsTextValue = null;
        ActionCallback handler1 = mSecondHandler;
        android.arch.lifecycle.MutableLiveData<String> viewModelPhone = null;
        java.lang.Boolean viewModelEnabledValue = null;
        // mViewModel is read once, so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        cn.garvadex.health.ui.myprofile.phone.PhoneViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSubmitEnabledValue = null;
        java.lang.Boolean viewModelVisibleValue = null;
        java.lang.String viewModelCodeValue = null;
        LiveData<CharSequence> viewModelDigitsText = null;
        java.lang.String viewModelPhoneValue = null;
        java.lang.String viewModelTitleValue = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
        android.arch.lifecycle.MediatorLiveData<Boolean> viewModelEnabled = null;
        java.lang.String viewModelErrorValue = null;
        android.arch.lifecycle.MutableLiveData<String> viewModelError = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        LiveData<Boolean> viewModelVisible = null;
        android.arch.lifecycle.MutableLiveData<String> viewModelCode = null;
        android.arch.lifecycle.MediatorLiveData<Boolean> viewModelSubmitEnabled = null;
        LiveData<String> viewModelTitle = null;

        // 0x200 and 0x400 (handlers) are not read from the view model
        if ((dirtyFlags & 0x19ffL) != 0) {

            // Each block runs when its own bit, 0x800 (a new view model) or 0x1000 (a full rebind)
            // is set: mask 0x1801 is 0x1000 | 0x800 | 0x1. With no view model the LiveData stays
            // null, so the slot's observer is removed and the view later receives a null value.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentBindPhoneTip
                        viewModelDigitsText = viewModel.getCurrentBindPhoneTip();
                    }
                // Registering in slot 0 replaces any observer left from a previous view model, so
                // changes on the old LiveData no longer reach this binding.
                updateLiveDataRegistration(0, viewModelDigitsText);


                if (viewModelDigitsText != null) {
                    // read viewModel.currentBindPhoneTip.getValue()
                    viewModelDigitsTextValue = viewModelDigitsText.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                updateLiveDataRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeValue = viewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                updateLiveDataRegistration(2, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeEnabled
                        viewModelEnabled = viewModel.getGetCodeEnabled();
                    }
                updateLiveDataRegistration(3, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.getCodeEnabled.getValue()
                    viewModelEnabledValue = viewModelEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelLoading = viewModel.getButtonEnabled();
                    }
                updateLiveDataRegistration(4, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.buttonEnabled.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdownTips
                        viewModelTitle = viewModel.getCountdownTips();
                    }
                updateLiveDataRegistration(5, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.countdownTips.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelError = viewModel.getButtonText();
                    }
                updateLiveDataRegistration(6, viewModelError);


                if (viewModelError != null) {
                    // read viewModel.buttonText.getValue()
                    viewModelErrorValue = viewModelError.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneEmpty
                        viewModelSubmitEnabled = viewModel.getPhoneEmpty();
                    }
                updateLiveDataRegistration(7, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.phoneEmpty.getValue()
                    viewModelSubmitEnabledValue = viewModelSubmitEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdownStopped
                        viewModelVisible = viewModel.getCountdownStopped();
                    }
                updateLiveDataRegistration(8, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.countdownStopped.getValue()
                    viewModelVisibleValue = viewModelVisible.getValue();
                }
            }
        }
        // View updates use the same masks as the reads above, so a value is pushed only when it
        // was just read. After a change to the phone LiveData alone (bit 0x4), etPhone is left as
        // it is.
        if ((dirtyFlags & 0x1802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelCodeValue);
        }
        // Runs only on a full rebind, which invalidateAll sets. The listeners and watchers read
        // mViewModel and the handlers when they fire, so later setter calls need no reattaching.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only the after-change listener is passed, and it fires mPhoneWatcher, which writes
            // the text back to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPhoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mCodeWatcher);
            this.ivBack.setOnClickListener(mOnClickListener1);
            // btnNext gets listener id 3 and tvSkip gets id 2, matching the cases in
            // _internalCallbackOnClick.
            this.btnNext.setOnClickListener(mOnClickListener3);
            this.tvSkip.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The Boolean is null when there is no view model or the LiveData has no value yet,
            // and it is passed on as is.
            cn.garvadex.health.util.BindingAdaptersKt.setGoneIfTrue(this.ivBack, viewModelSubmitEnabledValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelDigitsTextValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            cn.garvadex.health.util.BindingAdaptersKt.setGoneIfTrue(this.tvMessage, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, viewModelErrorValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            cn.garvadex.health.util.BindingAdaptersKt.setEnabledState(this.btnNext, viewModelEnabledValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSkip, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            cn.garvadex.health.util.BindingAdaptersKt.setEnabledState(this.tvSkip, viewModelVisibleValue);
        }
    }

    /**
     * Receives clicks from the three listeners built in the constructor. sourceId 1 is ivBack and
     * calls clearPhone on the view model, 2 is tvSkip and calls the first handler, and 3 is
     * btnNext and calls the second. The fields are read at click time, so a handler set after
     * binding takes effect without a rebind, and a null target makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        cn.garvadex.health.ui.myprofile.phone.PhoneViewModel viewModel = mViewModel;
        // firstHandler
        ActionCallback firstHandler = mFirstHandler;
        // firstHandler != null
        boolean firstHandlerJavaLangObjectNull = false;
        // secondHandler != null
        boolean secondHandlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // secondHandler
        ActionCallback secondHandler = mSecondHandler;

        // Any other sourceId matches no case and has no effect.
        switch (sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearPhone();
                }
                break;
            }
            case 2: {

                firstHandlerJavaLangObjectNull = (firstHandler) != (null);
                if (firstHandlerJavaLangObjectNull) {



                    firstHandler.onClick();
                }
                break;
            }
            case 3: {

                secondHandlerJavaLangObjectNull = (secondHandler) != (null);
                if (secondHandlerJavaLangObjectNull) {



                    secondHandler.onClick();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 marks a full rebind, including listeners
            mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings; that pass, not this call, updates the views.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the handler bits 0x200 and 0x400 that no block
        // reads. executeBindings clears them all.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 0x800 is in every read mask, so a new view model, or null, makes the next pass re-read
     * and re-register all nine LiveData.
     */
    public void setViewModel(@Nullable PhoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // 104 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    /**
     * No block in executeBindings reads bit 0x200. The handler matters only when tvSkip is
     * clicked, because the click path reads mFirstHandler directly.
     */
    public void setFirstHandler(@Nullable ActionCallback firstHandler) {
        this.mFirstHandler = firstHandler;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Routes a generic variable by id: 35 to the first handler, 2 to the second handler and 104 to
     * the view model. Any other id leaves state unchanged and returns false, and a non-null value
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setFirstHandler((ActionCallback) variable);
        } else if (2 == variableId) {
            setSecondHandler((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((PhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Follows the same pattern as setFirstHandler with bit 0x400 and variable id 2. This handler
     * runs on btnNext clicks.
     */
    public void setSecondHandler(@Nullable ActionCallback secondHandler) {
        this.mSecondHandler = secondHandler;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
