/*
 * Binds a nickname-editing layout to a NicknameViewModel and a save ActionCallback. Seven LiveData
 * values from the view model are registered as observed fields 0 to 6. A change in any of them
 * reaches onFieldChange, which sets that field's dirty bit, and executeBindings then re-reads only
 * the matching LiveData and updates its view. The nickname is two-way: the view model's nickname
 * LiveData fills nicknameInput, and a watcher attached on a full refresh writes each edit back
 * into that same LiveData. Taps on the clear icon and the save button go through
 * _internalCallbackOnClick, which calls clearNickname on the view model or onClick on the save
 * action.
 */
package cn.garvadex.health.databinding;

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
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.ui.myprofile.nickname.NicknameViewModel;

public class NicknameBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two guidelines and the divider, which carry no expressions, to slots 6
     * to 8 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0x1 to 0x40 are the seven LiveData fields in onFieldChange order, 0x80 is the save
     * action, 0x100 the view model and 0x200 a full refresh; the field starts with every bit set.
     */
    private long mDirtyFlags = -1;
    public final AppCompatEditText nicknameInput;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView clearIcon;
    public final View divider;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    // Pushes the edited text back into the view model's nickname
    private android.databinding.InverseBindingListener nicknameInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The edit field's text is read once per change, as a String.
            java.lang.String nicknameInputandroidTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameInput);
            // localize variables for thread safety
            // viewModel
            cn.garvadex.health.ui.myprofile.nickname.NicknameViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getNickname()
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelNicknameLiveData = null;
            // viewModel.getNickname() != null
            boolean nicknameLiveDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNicknameLiveData = viewModel.getNickname();
                nicknameLiveDataJavaLangObjectNull = (viewModelNicknameLiveData) != (null);
                if (nicknameLiveDataJavaLangObjectNull) {


                    // setValue puts the text into the LiveData at once. The change comes back
                    // through onFieldChange with bit 0x4, and the rebind of nicknameInput finds
                    // the text already matching, so the field is not rewritten.
                    viewModelNicknameLiveData.setValue(nicknameInputandroidTextGet);
                }
            }
        }
    };
    public final MaterialButton saveButton;
    public final TextView messageText;
    @Nullable
    private ActionCallback mSaveAction;
    @Nullable
    private NicknameViewModel mViewModel;
    /**
     * mCallback2 carries id 1 (clear icon, clearNickname) and mCallback1 carries id 2 (save
     * button, save action).
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.guideline5, 6);
        sViewsWithIds.put(R.id.guideline6, 7);
        sViewsWithIds.put(R.id.line_1, 8);
    }

    public NicknameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observed fields, matching the local field ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // 9 slots: 0 to 5 are found by binding tag and 6 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nicknameInput = (AppCompatEditText) bindings[2];
        this.nicknameInput.setTag(null);
        this.guidelineStart = (Guideline) bindings[6];
        this.guidelineEnd = (Guideline) bindings[7];
        this.clearIcon = (ImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.divider = (View) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.saveButton = (MaterialButton) bindings[4];
        this.saveButton.setTag(null);
        this.messageText = (TextView) bindings[5];
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512 is 0x200, which is part of every mask in executeBindings. The next pass
                // therefore re-reads and re-registers all seven LiveData and attaches the text
                // watcher and click listeners.
                mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (80 == variableId) {
            setSaveAction((ActionCallback) variable);
        }
        else if (104 == variableId) {
            setViewModel((NicknameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSaveAction(@Nullable ActionCallback SaveAction) {
        this.mSaveAction = SaveAction;
        synchronized(this) {
            // No view depends on this bit; setting it still schedules a pass, which then updates
            // nothing.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setViewModel(@Nullable NicknameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every per-LiveData mask, so a new view model, or null, makes
            // executeBindings fetch and re-register all seven LiveData from it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and each
        // case casts the object to the LiveData type registered under that id. An id outside 0 to
        // 6 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNicknameInputHint((android.arch.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleTextColor((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNicknameTextString((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSaveButtonEnabled((android.arch.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMessageTextMessage((android.arch.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMessageTextColor((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelClearIconShown((android.arch.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNicknameInputHint(android.arch.lifecycle.MediatorLiveData<java.lang.String> ViewModelNicknameInputHint, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which tells the base class to schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 selects the titleText text block (mask 0x301).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextColor(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 selects the titleText color block (mask 0x302).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNicknameTextString(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelNicknameTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 selects the nicknameInput text block (mask 0x304).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveButtonEnabled(android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSaveButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 selects the saveButton enabled-state block (mask 0x308).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageTextMessage(android.arch.lifecycle.MediatorLiveData<java.lang.String> ViewModelMessageTextMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 selects the messageText text block (mask 0x310).
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageTextColor(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 selects the messageText color block (mask 0x320).
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearIconShown(android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelClearIconShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 selects the clearIcon visibility block (mask 0x340).
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a bit set by a setter or a
            // LiveData change during this pass lands in the fresh mDirtyFlags and triggers the
            // next pass.
            mDirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback saveAction = mSaveAction;
        cn.garvadex.health.ui.myprofile.nickname.NicknameViewModel viewModel = mViewModel;
        android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelNicknameInputHint = null;
        java.lang.String viewModelNicknameInputHintGet = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTitleTextColor3 = null;
        boolean viewModelTitleTextColorInt0 = false;
        int viewModelTitleTextColorRedViewModelTitleTextColorSubTitleColor2 = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelNicknameTextString3 = null;
        java.lang.String viewModelNicknameTextString = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSaveButtonEnabled = null;
        java.lang.Boolean viewModelSaveButtonEnabledGet = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelMessageTextMessage2 = null;
        java.lang.String viewModelMessageTextMessage = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMessageTextColor3 = null;
        boolean viewModelMessageTextColorBoolean = false;
        int viewModelMessageTextColorRedViewModelMessageTextColorTextColor3 = 0;
        android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelClearIconShown2 = null;
        java.lang.Boolean viewModelClearIconShown = null;

        // 0x37f covers all seven LiveData bits, the view model bit and the full refresh; only the
        // save-action bit 0x80 is outside it. Example: if only the nickname LiveData changed,
        // dirtyFlags is 0x4, so of the blocks below only the 0x304 one runs.
        if ((dirtyFlags & 0x37fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel.title
                    viewModelNicknameInputHint = viewModel != null ? viewModel.getNicknameCount() : null;
                    // Registering again on each pass moves the observer from the old LiveData to
                    // the new one under the same local field id when the view model is swapped.
                    updateLiveDataRegistration(0, viewModelNicknameInputHint);
                    // read viewModel.title.getValue()
                    viewModelNicknameInputHintGet = viewModelNicknameInputHint != null ? viewModelNicknameInputHint.getValue() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel.titleError
                    viewModelTitleTextColor3 = viewModel != null ? viewModel.getOverLimit() : null;
                    updateLiveDataRegistration(1, viewModelTitleTextColor3);
                    // read viewModel.titleError.getValue()
                    viewModelTitleTextColorInt0 = ViewDataBinding.safeUnbox(viewModelTitleTextColor3 != null ? viewModelTitleTextColor3.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelTitleTextColorInt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.titleError.getValue() ? @color/red : @color/subTitleColor_2
                    viewModelTitleTextColorRedViewModelTitleTextColorSubTitleColor2 = viewModelTitleTextColorInt0 ? getColorFromResource(titleText, R.color.red) : getColorFromResource(titleText, R.color.subTitleColor_2);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel.nickname
                    viewModelNicknameTextString3 = viewModel != null ? viewModel.getNickname() : null;
                    updateLiveDataRegistration(2, viewModelNicknameTextString3);
                    // read viewModel.nickname.getValue()
                    viewModelNicknameTextString = viewModelNicknameTextString3 != null ? viewModelNicknameTextString3.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.saveEnabled
                    viewModelSaveButtonEnabled = viewModel != null ? viewModel.getValidLength() : null;
                    updateLiveDataRegistration(3, viewModelSaveButtonEnabled);
                    // read viewModel.saveEnabled.getValue()
                    viewModelSaveButtonEnabledGet = viewModelSaveButtonEnabled != null ? viewModelSaveButtonEnabled.getValue() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.message
                    viewModelMessageTextMessage2 = viewModel != null ? viewModel.getNicknameInput() : null;
                    updateLiveDataRegistration(4, viewModelMessageTextMessage2);
                    // read viewModel.message.getValue()
                    viewModelMessageTextMessage = viewModelMessageTextMessage2 != null ? viewModelMessageTextMessage2.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel.messageError
                    viewModelMessageTextColor3 = viewModel != null ? viewModel.getNicknameChanged() : null;
                    updateLiveDataRegistration(5, viewModelMessageTextColor3);
                    // read viewModel.messageError.getValue()
                    viewModelMessageTextColorBoolean = ViewDataBinding.safeUnbox(viewModelMessageTextColor3 != null ? viewModelMessageTextColor3.getValue() : null);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelMessageTextColorBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.messageError.getValue() ? @color/red : @color/text_color_3
                viewModelMessageTextColorRedViewModelMessageTextColorTextColor3 = viewModelMessageTextColorBoolean ? getColorFromResource(messageText, R.color.red) : getColorFromResource(messageText, R.color.text_color_3);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel.clearIconHidden
                    viewModelClearIconShown2 = viewModel != null ? viewModel.getHasText() : null;
                    updateLiveDataRegistration(6, viewModelClearIconShown2);
                    // read viewModel.clearIconHidden.getValue()
                    viewModelClearIconShown = viewModelClearIconShown2 != null ? viewModelClearIconShown2.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The adapter skips the write when the text already equals the view's, so an echo of
            // the user's own edit does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, viewModelNicknameTextString);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // Attached only on a full refresh, with no before, during or after handlers, just
                // the inverse listener. That listener reads mViewModel on each change, so a later
                // view model swap needs no reattachment.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameInputandroidTextAttrChanged);
                this.clearIcon.setOnClickListener(mCallback2);
                this.saveButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x340L) != 0) {
                // The value from getHasText is passed straight to setGoneIfTrue.
                BindingAdaptersKt.setGoneIfTrue(this.clearIcon, viewModelClearIconShown);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNicknameInputHintGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                this.titleText.setTextColor(viewModelTitleTextColorRedViewModelTitleTextColorSubTitleColor2);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // The Boolean from getValidLength is passed to setEnabledState as it is, including
                // null.
                BindingAdaptersKt.setEnabledState(this.saveButton, viewModelSaveButtonEnabledGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageTextMessage);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                this.messageText.setTextColor(viewModelMessageTextColorRedViewModelMessageTextColorTextColor3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the clear icon (mCallback2) and id 2 the save button (mCallback1); any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                NicknameViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The check uses a local copy, so a concurrent setViewModel(null) cannot null the
                // reference between the check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearNickname();
                }
                break;
            }
            case 2: {
                // saveAction
                cn.garvadex.health.util.ActionCallback saveAction = mSaveAction;
                // saveAction != null
                boolean saveActionJavaLangObjectNull = false;



                saveActionJavaLangObjectNull = (saveAction) != (null);
                if (saveActionJavaLangObjectNull) {

                    // A null save action makes the tap a no-op; the action is whatever was last
                    // set, since no rebind is needed to pick it up.
                    saveAction.onClick();
                }
                break;
            }
        }
    }
}
