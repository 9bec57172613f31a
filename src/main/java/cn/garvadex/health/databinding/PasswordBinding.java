/*
 * Binds the password-change layout to a PasswordViewModel and two ActionCallback listeners,
 * keeping three edit texts, their clear icons, an error group, a title, three labels and two
 * buttons in step with the model's LiveData values. Setters and LiveData observers record what
 * changed as bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose bits are set. Edits typed into the three fields flow
 * back through InverseBindingListeners into the model's LiveData. Clicks on the clear icons and
 * buttons arrive at _internalCallbackOnClick under ids 1 to 5. All view references come from the
 * single mapBindings call in the constructor, whose array slots must match the layout's binding
 * tags and sViewsWithIds.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.myprofile.password.PasswordViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;

/**
 * Layout of dirtyFlags: bits 0x1 through 0x8000 match LiveData local field ids 0 to 15 (bit = 1 <<
 * id). 0x10000 is backListener, 0x20000 nextListener, 0x40000 viewModel and 0x80000 a full
 * invalidation. The Listener interface lets the callback OnClickListener instances created in the
 * constructor call back into _internalCallbackOnClick.
 */
public class PasswordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped from their resource id to a slot in
     * the bindings array. Slots 14 to 18 follow the 14 tagged views at 0 to 13, which gives the
     * total of 19 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The guideline and divider ids take slots 14 to 18; adding or removing views in the
        // layout means these slots and the 19 in the constructor must be kept in step.
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.guideline6, 15);
        sViewsWithIds.put(R.id.line_1, 16);
        sViewsWithIds.put(R.id.line_2, 17);
        sViewsWithIds.put(R.id.line_3, 18);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatEditText etOldPassword;
    /**
     * etNewPassword (slot 6) shows viewModel.getPassword() and writes edits back through
     * newPasswordeditTextAttrChanged.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatEditText etNewPassword;
    /**
     * etConfirmPassword (slot 9) is bound both ways to viewModel.getRepeatPassword().
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatEditText etConfirmPassword;
    @android.support.annotation.NonNull
    public final android.support.constraint.Guideline guideline5;
    @android.support.annotation.NonNull
    public final android.support.constraint.Guideline guideline6;
    /**
     * Each clear icon is hidden or shown from the matching *Empty flag and clears its field
     * through callback ids 1 (old), 2 (new) and 3 (confirm).
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivClearOld;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivClearNew;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivClearConfirm;
    /**
     * line1 to line3, like the two guidelines, are reached only through sViewsWithIds and have no
     * bindings.
     */
    @android.support.annotation.NonNull
    public final android.view.View line1;
    @android.support.annotation.NonNull
    public final android.view.View line2;
    @android.support.annotation.NonNull
    public final android.view.View line3;
    /**
     * The root view, slot 0; callers reach it through getRoot() rather than this field.
     */
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Visibility follows viewModel.getErrorVisible() through setVisibleIfTrue.
     */
    @android.support.annotation.NonNull
    public final android.support.constraint.Group groupError;
    /**
     * Text comes from getTitleText(); the color switches between red and subTitleColor_2 on
     * getTitleError().
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The enabled state follows getCanSubmit(), and clicks go to callback id 4, which calls
     * backListener.
     */
    @android.support.annotation.NonNull
    public final android.support.design.button.MaterialButton btnSubmit;
    /**
     * tvLabelOne shows getPasswordError() and turns red on getLabelOneError(). tvLabelTwo and
     * tvLabelThree follow getRepeatPasswordError() with getLabelTwoError(), and
     * getOldPasswordError() with getLabelThreeError(), in the same way.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLabelOne;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLabelTwo;
    /**
     * A TextView used as a button; its clicks go to callback id 5 and on to nextListener.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView btnNext;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLabelThree;
    // variables
    @android.support.annotation.Nullable
    private cn.garvadex.health.util.ActionCallback backListener;
    /**
     * The listener variables are read only when a click arrives, so replacing one takes effect on
     * the next click without any view being rebound.
     */
    @android.support.annotation.Nullable
    private cn.garvadex.health.util.ActionCallback nextListener;
    /**
     * Source of all sixteen observed LiveData objects. Setting it to null makes the next pass
     * register null under every local field id, which removes each observer, and turns clicks on
     * the clear icons into no-ops.
     */
    @android.support.annotation.Nullable
    private cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener clearNewClickListener;
    /**
     * Created once in the constructor with fixed callback ids and attached to the views during a
     * full-invalidation pass; being final, they never change after construction.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener clearConfirmClickListener;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener clearOldClickListener;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener nextClickListener;
    /**
     * Inverse half of the two-way binding for etOldPassword: the text watcher set in
     * executeBindings calls onChange after the text changes. If viewModel or its LiveData is null,
     * the edit is not stored anywhere.
     */
    private InverseBindingListener oldPasswordeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.oldPassword
            String callbackArg = TextViewBindingAdapter.getTextString(etOldPassword);
            // Reads the outer field at call time, so a view model set later receives all later
            // edits.
            cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = PasswordBinding.this.viewModel;
            if ((viewModel) != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = viewModel.getOldPassword();
                if ((viewModelOldPassword) != null) {
                    // setValue must run on the main thread, which holds because text-change
                    // callbacks come from the view on that thread. The observer on this LiveData
                    // then sets bit 0x200, and the next pass writes the same text back, which
                    // setText skips when it is unchanged.
                    viewModelOldPassword.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same as the old-password listener, for etNewPassword into getPassword().
     */
    private InverseBindingListener newPasswordeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.newPassword
            String callbackArg = TextViewBindingAdapter.getTextString(etNewPassword);
            cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = PasswordBinding.this.viewModel;
            if ((viewModel) != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = viewModel.getPassword();
                if ((viewModelNewPassword) != null) {
                    viewModelNewPassword.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern for etConfirmPassword, storing into getRepeatPassword(), the LiveData the field
     * is also shown from.
     */
    private InverseBindingListener confirmPasswordeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.confirmPassword
            String callbackArg = TextViewBindingAdapter.getTextString(etConfirmPassword);
            cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = PasswordBinding.this.viewModel;
            if ((viewModel) != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = viewModel.getRepeatPassword();
                if ((viewModelConfirmPassword) != null) {
                    viewModelConfirmPassword.setValue(callbackArg);
                }
            }
        }
    };
    // Dirty flags
    private  long dirtyFlags = -1;

    /**
     * Must be given the inflated layout root. It resolves the 19 views once, clears the binding
     * tags mapBindings found them by, and wires the click listeners before requesting the first
     * full bind.
     */
    public PasswordBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 16 is the number of LiveData local fields (ids 0 to 15) this binding can observe at
        // once; onFieldChange and executeBindings rely on that range.
        super(bindingComponent, root, 16);
        // Walks the view tree once; 19 is the array size, with slots 0 to 13 filled from binding
        // tags and 14 to 18 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.etOldPassword = (android.support.v7.widget.AppCompatEditText) bindings[2];
        // Clears the binding tag this view was found by; the same is done for every tagged view
        // below.
        this.etOldPassword.setTag(null);
        this.etNewPassword = (android.support.v7.widget.AppCompatEditText) bindings[6];
        this.etNewPassword.setTag(null);
        this.etConfirmPassword = (android.support.v7.widget.AppCompatEditText) bindings[9];
        this.etConfirmPassword.setTag(null);
        // Slots 14 to 18 are found by id, not by tag, so no tag is cleared on them.
        this.guideline5 = (android.support.constraint.Guideline) bindings[14];
        this.guideline6 = (android.support.constraint.Guideline) bindings[15];
        this.ivClearOld = (android.widget.ImageView) bindings[3];
        this.ivClearOld.setTag(null);
        this.ivClearNew = (android.widget.ImageView) bindings[7];
        this.ivClearNew.setTag(null);
        this.ivClearConfirm = (android.widget.ImageView) bindings[10];
        this.ivClearConfirm.setTag(null);
        this.line1 = (android.view.View) bindings[16];
        this.line2 = (android.view.View) bindings[17];
        this.line3 = (android.view.View) bindings[18];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupError = (android.support.constraint.Group) bindings[5];
        this.groupError.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.btnSubmit = (android.support.design.button.MaterialButton) bindings[12];
        this.btnSubmit.setTag(null);
        this.tvLabelOne = (android.widget.TextView) bindings[8];
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo = (android.widget.TextView) bindings[11];
        this.tvLabelTwo.setTag(null);
        this.btnNext = (android.widget.TextView) bindings[13];
        this.btnNext.setTag(null);
        this.tvLabelThree = (android.widget.TextView) bindings[4];
        this.tvLabelThree.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view
        // later.
        setRootTag(root);
        // listeners
        clearNewClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        clearConfirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        clearOldClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        nextClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Replaces the initial all-ones dirtyFlags with the 0x80000 full-invalidation bit and
        // schedules the first executeBindings, which attaches the text watchers and click
        // listeners.
        invalidateAll();
    }

    // Callback ids 1-3 clear the password fields, 4 and 5 forward to the listeners
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackView) {
        // Runs on each click and reads the current variable each time, so a null viewModel or
        // listener turns the click into a no-op instead of an error.
        switch(callbackId) {
            case 1: {
                // Ids 1 to 3 hand the clearing to the view model; the field only changes if that
                // updates the bound LiveData, which then comes back through the observer and
                // rebind path.
                cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.clearOldPassword();
                }
                break;
            }
            case 2: {
                cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.clearNewPassword();
                }
                break;
            }
            case 3: {
                cn.garvadex.health.ui.myprofile.password.PasswordViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.clearConfirmPassword();
                }
                break;
            }
            case 4: {
                // Id 4 is the one given to btnSubmit in the constructor, so submit clicks land
                // here and call backListener.
                cn.garvadex.health.util.ActionCallback backListener = this.backListener;
                if ((backListener) != null) {
                    backListener.onClick();
                }
                break;
            }
            case 5: {
                // Id 5 belongs to btnNext.
                cn.garvadex.health.util.ActionCallback nextListener = this.nextListener;
                if ((nextListener) != null) {
                    nextListener.onClick();
                }
                break;
            }
        }
    }

    /**
     * Sets bit 0x40000, which is part of every per-field mask in executeBindings. The next pass
     * therefore re-fetches all sixteen LiveData objects from the new model and moves each observer
     * registration over to them.
     */
    public void setViewModel(@android.support.annotation.Nullable cn.garvadex.health.ui.myprofile.password.PasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag writes take the binding's lock because executeBindings reads and clears
            // dirtyFlags under the same lock.
            dirtyFlags |= 0x40000L;
        }
        // 104 is the same variable id setVariable accepts; callbacks registered through
        // addOnPropertyChangedCallback see the change.
        notifyPropertyChanged(104);
        // Schedules executeBindings rather than running it, so several setters in a row collapse
        // into one pass.
        super.requestRebind();
    }
    /**
     * Sets bit 0x10000, which no mask in executeBindings tests, so the rebind it requests changes
     * no view; the new listener is picked up on the next submit click.
     */
    public void setBackListener(@android.support.annotation.Nullable cn.garvadex.health.util.ActionCallback BackListener) {
        this.backListener = BackListener;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    /**
     * Generic entry point keyed by variable id: 80, 34 and 104 route to the typed setters. Any
     * other id returns false so the caller knows the variable is not part of this layout. A
     * non-null value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (80 == variableId) {
            setBackListener((cn.garvadex.health.util.ActionCallback) variable);
        }
        else if (34 == variableId) {
            setNextListener((cn.garvadex.health.util.ActionCallback) variable);
        }
        else if (104 == variableId) {
            setViewModel((cn.garvadex.health.ui.myprofile.password.PasswordViewModel) variable);
        }
        else {
            // Unknown ids leave every variable and flag unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    // Only a change of the whole observable (field id 0) marks the binding dirty
    private boolean onChangeSubmitEnabled(android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> SubmitEnabled, int fieldId) {
        // fieldId 0 means the whole LiveData value changed, which is what LiveData observers
        // report. It sets bit 0x80, matching local field 7, and returning true asks the base class
        // to rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeConfirmPasswordEmpty(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ConfirmPasswordEmpty, int fieldId) {
        // Same shape as onChangeSubmitEnabled: local field 0 maps to bit 0x1, and each handler
        // below sets 1 << its own local field id.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(android.arch.lifecycle.MutableLiveData<java.lang.String> ConfirmPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelOneText(android.arch.lifecycle.MutableLiveData<java.lang.String> LabelOneText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitleError(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> TitleError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOldPasswordEmpty(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> OldPasswordEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelThreeText(android.arch.lifecycle.MutableLiveData<java.lang.String> LabelThreeText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeErrorVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ErrorVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x200 = 1 << 9. It is set whenever getOldPassword() changes, including right after the
     * user's own edit has been written back.
     */
    private boolean onChangeOldPassword(android.arch.lifecycle.MutableLiveData<java.lang.String> OldPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeNewPassword(android.arch.lifecycle.MutableLiveData<java.lang.String> NewPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelThreeError(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> LabelThreeError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelTwoError(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> LabelTwoError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelTwoText(android.arch.lifecycle.MutableLiveData<java.lang.String> LabelTwoText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelOneError(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> LabelOneError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Last field, 15, with bit 0x8000; these sixteen bits are what the 0xffff part of the 0xcffff
     * mask covers.
     */
    private boolean onChangeNewPasswordEmpty(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> NewPasswordEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Called by the base class with the local id a LiveData was registered under in
     * executeBindings; the id picks the typed handler and cast. The order of the cases does not
     * matter. An unknown id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 7 :
                return onChangeSubmitEnabled((android.arch.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 0 :
                return onChangeConfirmPasswordEmpty((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConfirmPassword((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLabelOneText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitleError((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeOldPasswordEmpty((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLabelThreeText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeErrorVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeOldPassword((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeNewPassword((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeLabelThreeError((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeLabelTwoError((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeLabelTwoText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeLabelOneError((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeNewPasswordEmpty((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x20000, which, like the back listener's bit, triggers a rebind that updates no
     * view; 34 is also the id setVariable accepts for it.
     */
    public void setNextListener(@android.support.annotation.Nullable cn.garvadex.health.util.ActionCallback NextListener) {
        this.nextListener = NextListener;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Runs on the main thread when a rebind is due. It reads only the LiveData whose bits are set
     * and registers an observer for each, then applies the values to views in a second stage, so
     * each view property is written at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by changes during this pass
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Snapshots the variables; the rest of the pass works only from these locals.
        ActionCallback backListener = this.backListener;
        ActionCallback nextListener = this.nextListener;
        PasswordViewModel viewModel = this.viewModel;
        // Locals stay null or 0 unless their block runs. The view updates below use the same masks
        // as the fetch blocks, so a default is never written to a view.
        java.lang.String newPasswordGetValue = null;
        java.lang.String oldPasswordGetValue = null;
        java.lang.Boolean newPasswordEmptyGetValue = null;
        java.lang.Boolean confirmPasswordEmptyGetValue = null;
        java.lang.String confirmPasswordGetValue = null;
        java.lang.Boolean errorVisibleGetValue = null;
        java.lang.String titleTextGetValue = null;
        java.lang.Boolean oldPasswordEmptyGetValue = null;
        java.lang.String labelTwoTextGetValue = null;
        int tvLabelTwoTextColor = 0;
        java.lang.String labelThreeTextGetValue = null;
        int tvLabelThreeTextColor = 0;
        int tvLabelOneTextColor = 0;
        int tvTitleTextColor = 0;
        java.lang.String labelOneTextGetValue = null;
        java.lang.Boolean submitEnabledGetValue = null;

        // 0xcffff covers the sixteen field bits plus viewModel (0x40000) and full invalidation
        // (0x80000); a change to a listener bit alone skips all LiveData reads.
        if ((dirtyFlags & 0xcffffL) != 0) {
            // Each block's mask is its own field bit plus 0xc0000, so a new view model or a full
            // invalidation refreshes every block. Example: an observed change to
            // getConfirmPasswordEmpty() sets only 0x1, so 0x1 & 0xc0001 is non-zero and this block
            // runs, while 0x1 & 0xc0002 is zero and the title block is skipped.
            if ((dirtyFlags & 0xc0001L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> confirmPasswordEmpty;
                if (viewModel != null) {
                    confirmPasswordEmpty = viewModel.getConfirmPasswordEmpty();
                } else {
                    confirmPasswordEmpty = null;
                }
                // Replaces whatever LiveData was registered under id 0 with this one, or removes
                // it when null. With a lifecycle owner set on the binding, later value changes
                // come back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, confirmPasswordEmpty);
                // A LiveData that has never been given a value returns null from getValue(), and
                // that null is passed on as it is.
                if (confirmPasswordEmpty != null) {
                    confirmPasswordEmptyGetValue = confirmPasswordEmpty.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> titleText;
                if (viewModel != null) {
                    titleText = viewModel.getTitleText();
                } else {
                    titleText = null;
                }
                updateLiveDataRegistration(1, titleText);
                if (titleText != null) {
                    titleTextGetValue = titleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> confirmPassword;
                if (viewModel != null) {
                    confirmPassword = viewModel.getRepeatPassword();
                } else {
                    confirmPassword = null;
                }
                updateLiveDataRegistration(2, confirmPassword);
                if (confirmPassword != null) {
                    confirmPasswordGetValue = confirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> labelOneText;
                if (viewModel != null) {
                    // Label one is bound to getPasswordError(); labels two and three use
                    // getRepeatPasswordError() and getOldPasswordError().
                    labelOneText = viewModel.getPasswordError();
                } else {
                    labelOneText = null;
                }
                updateLiveDataRegistration(3, labelOneText);
                if (labelOneText != null) {
                    labelOneTextGetValue = labelOneText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> titleError;
                if (viewModel != null) {
                    titleError = viewModel.getTitleError();
                } else {
                    titleError = null;
                }
                updateLiveDataRegistration(4, titleError);
                // red when the flag is set, @color/subTitleColor_2 otherwise
                boolean titleErrorGetValue = safeUnbox(titleError != null ? titleError.getValue() : null);
                if((dirtyFlags & 0xc0010L) != 0) {
                    if(titleErrorGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Both colors are resolved from tvTitle's context at bind time, on each pass that
                // touches this block.
                tvTitleTextColor = titleErrorGetValue ? getColorFromResource(tvTitle, R.color.red) : getColorFromResource(tvTitle, R.color.subTitleColor_2);
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> oldPasswordEmpty;
                if (viewModel != null) {
                    oldPasswordEmpty = viewModel.getOldPasswordEmpty();
                } else {
                    oldPasswordEmpty = null;
                }
                updateLiveDataRegistration(5, oldPasswordEmpty);
                if (oldPasswordEmpty != null) {
                    oldPasswordEmptyGetValue = oldPasswordEmpty.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> labelThreeText;
                if (viewModel != null) {
                    labelThreeText = viewModel.getOldPasswordError();
                } else {
                    labelThreeText = null;
                }
                updateLiveDataRegistration(6, labelThreeText);
                if (labelThreeText != null) {
                    labelThreeTextGetValue = labelThreeText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> submitEnabled;
                if (viewModel != null) {
                    // getCanSubmit() is a MediatorLiveData registered like the others; its
                    // observer (local field 7) fires whenever the mediator publishes a new value.
                    submitEnabled = viewModel.getCanSubmit();
                } else {
                    submitEnabled = null;
                }
                updateLiveDataRegistration(7, submitEnabled);
                if (submitEnabled != null) {
                    submitEnabledGetValue = submitEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> errorVisible;
                if (viewModel != null) {
                    errorVisible = viewModel.getErrorVisible();
                } else {
                    errorVisible = null;
                }
                updateLiveDataRegistration(8, errorVisible);
                if (errorVisible != null) {
                    errorVisibleGetValue = errorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> oldPassword;
                if (viewModel != null) {
                    oldPassword = viewModel.getOldPassword();
                } else {
                    oldPassword = null;
                }
                updateLiveDataRegistration(9, oldPassword);
                if (oldPassword != null) {
                    oldPasswordGetValue = oldPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> newPassword;
                if (viewModel != null) {
                    newPassword = viewModel.getPassword();
                } else {
                    newPassword = null;
                }
                updateLiveDataRegistration(10, newPassword);
                if (newPassword != null) {
                    newPasswordGetValue = newPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> labelThreeError;
                if (viewModel != null) {
                    labelThreeError = viewModel.getLabelThreeError();
                } else {
                    labelThreeError = null;
                }
                updateLiveDataRegistration(11, labelThreeError);
                // red when the flag is set, @color/text_color_3 otherwise
                boolean labelThreeErrorGetValue = safeUnbox(labelThreeError != null ? labelThreeError.getValue() : null);
                if((dirtyFlags & 0xc0800L) != 0) {
                    if(labelThreeErrorGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                tvLabelThreeTextColor = labelThreeErrorGetValue ? getColorFromResource(tvLabelThree, R.color.red) : getColorFromResource(tvLabelThree, R.color.text_color_3);
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> labelTwoError;
                if (viewModel != null) {
                    labelTwoError = viewModel.getLabelTwoError();
                } else {
                    labelTwoError = null;
                }
                updateLiveDataRegistration(12, labelTwoError);
                // red when the flag is set, @color/text_color_3 otherwise
                boolean labelTwoErrorGetValue = safeUnbox(labelTwoError != null ? labelTwoError.getValue() : null);
                if((dirtyFlags & 0xc1000L) != 0) {
                    if(labelTwoErrorGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                tvLabelTwoTextColor = labelTwoErrorGetValue ? getColorFromResource(tvLabelTwo, R.color.red) : getColorFromResource(tvLabelTwo, R.color.text_color_3);
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> labelTwoText;
                if (viewModel != null) {
                    labelTwoText = viewModel.getRepeatPasswordError();
                } else {
                    labelTwoText = null;
                }
                updateLiveDataRegistration(13, labelTwoText);
                if (labelTwoText != null) {
                    labelTwoTextGetValue = labelTwoText.getValue();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> labelOneError;
                if (viewModel != null) {
                    labelOneError = viewModel.getLabelOneError();
                } else {
                    labelOneError = null;
                }
                updateLiveDataRegistration(14, labelOneError);
                // red when the flag is set, @color/text_color_3 otherwise
                boolean labelOneErrorGetValue = safeUnbox(labelOneError != null ? labelOneError.getValue() : null);
                if((dirtyFlags & 0xc4000L) != 0) {
                    if(labelOneErrorGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                tvLabelOneTextColor = labelOneErrorGetValue ? getColorFromResource(tvLabelOne, R.color.red) : getColorFromResource(tvLabelOne, R.color.text_color_3);
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> newPasswordEmpty;
                if (viewModel != null) {
                    newPasswordEmpty = viewModel.getNewPasswordEmpty();
                } else {
                    newPasswordEmpty = null;
                }
                updateLiveDataRegistration(15, newPasswordEmpty);
                if (newPasswordEmpty != null) {
                    newPasswordEmptyGetValue = newPasswordEmpty.getValue();
                }
            }
        }
        // Second stage: each view is written only when its block's bit was set. setText skips
        // equal text, which stops the two-way loop with oldPasswordeditTextAttrChanged from
        // repeating.
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.etOldPassword, oldPasswordGetValue);
        }
        // Only the full-invalidation bit 0x80000 attaches the text watchers and click listeners.
        // invalidateAll sets it, so this happens on the first pass and on any later invalidateAll,
        // while setViewModel alone (0x40000) does not reattach them.
        if ((dirtyFlags & 0x80000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etOldPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, oldPasswordeditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPasswordeditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordeditTextAttrChanged);
            this.ivClearOld.setOnClickListener(clearOldClickListener);
            this.ivClearNew.setOnClickListener(clearNewClickListener);
            this.ivClearConfirm.setOnClickListener(clearConfirmClickListener);
            this.btnSubmit.setOnClickListener(submitClickListener);
            this.btnNext.setOnClickListener(nextClickListener);
        }
        // Same pattern for the new-password field under bit 0x400.
        if ((dirtyFlags & 0xc0400L) != 0) {
            TextViewBindingAdapter.setText(this.etNewPassword, newPasswordGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            TextViewBindingAdapter.setText(this.etConfirmPassword, confirmPasswordGetValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // The clear icon follows getOldPasswordEmpty(), passed to setGoneIfTrue as a Boolean
            // that may be null.
            BindingAdaptersKt.setGoneIfTrue(this.ivClearOld, oldPasswordEmptyGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.ivClearNew, newPasswordEmptyGetValue);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.ivClearConfirm, confirmPasswordEmptyGetValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdaptersKt.setVisibleIfTrue(this.groupError, errorVisibleGetValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleTextGetValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // The title's text and color use separate bits, so a new title and a change of the
            // error flag refresh independently.
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // The value may still be null before the mediator publishes, and it is passed to
            // setEnabledState as it is.
            BindingAdaptersKt.setEnabledState(this.btnSubmit, submitEnabledGetValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelOne, labelOneTextGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            // As with the title, label text and label color have separate bits and change
            // independently.
            this.tvLabelOne.setTextColor(tvLabelOneTextColor);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelTwo, labelTwoTextGetValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.tvLabelTwo.setTextColor(tvLabelTwoTextColor);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelThree, labelThreeTextGetValue);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            this.tvLabelThree.setTextColor(tvLabelThreeTextColor);
        }
    }

    /**
     * Sets dirtyFlags to exactly 0x80000, dropping any other pending bits. Nothing is lost,
     * because that bit is in every mask, so the next pass re-reads every LiveData and re-attaches
     * the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the listener-only bits 0x10000 and 0x20000 that
            // update no view.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
