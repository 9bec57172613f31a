/*
 * Binds a login screen's views to a LoginViewModel and three ActionCallback commands, and keeps
 * them in step in both directions. The view model's LiveData values are observed through nine
 * registration slots. A change in one of them sets one bit in dirtyFlags and requests a rebind,
 * and executeBindings later reads the marked values and writes them into the views. Text typed
 * into the three inputs flows back into the view model's MutableLiveData through
 * InverseBindingListener objects. Clicks on six views are routed by number through
 * _internalCallbackOnClick, and every method here that reads or writes dirtyFlags holds this
 * object's lock.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.login.LoginViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

/**
 * Implements the click Listener interface so that the six shared OnClickListener instances can
 * call back into _internalCallbackOnClick, each passing its own callback number.
 */
@SuppressWarnings("unchecked")
public class FragmentLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null is passed to mapBindings as the included-layout table, so no included layouts are
     * mapped for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but have no bound property are looked up by id and placed in
        // slots 13 to 22 of the array that mapBindings fills. Slots 0 to 12 hold the root and the
        // views whose text, state or listeners are set here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline5, 13);
        sViewsWithIds.put(R.id.guideline6, 14);
        sViewsWithIds.put(R.id.textView22, 15);
        sViewsWithIds.put(R.id.textView73, 16);
        sViewsWithIds.put(R.id.line_1, 17);
        sViewsWithIds.put(R.id.line_2, 18);
        sViewsWithIds.put(R.id.line_3, 19);
        sViewsWithIds.put(R.id.textView84, 20);
        sViewsWithIds.put(R.id.line3, 21);
        sViewsWithIds.put(R.id.line4, 22);
    }

    /**
     * Each public view field is assigned exactly once, in the constructor, from the mapBindings
     * array.
     */
    @NonNull
    public final Group groupPassword;
    @NonNull
    public final AppCompatEditText accountInput;
    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final ImageView clearAccountIcon;
    @NonNull
    public final ImageView togglePasswordIcon;
    @NonNull
    public final ImageView backIcon;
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
    /**
     * The root view sits in slot 0 and is kept private, because only its tag is cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Group groupVerify;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView registerText;
    /**
     * Each click listener wraps this binding together with a fixed callback number. They are
     * attached to their views only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener registerClickListener;
    @Nullable
    private final View.OnClickListener loginClickListener;
    @Nullable
    private final View.OnClickListener sendCodeClickListener;
    @Nullable
    private final View.OnClickListener togglePasswordClickListener;
    @Nullable
    private final View.OnClickListener clearAccountClickListener;
    /**
     * The command fields are set through setVariable or their setters. The clear and toggle
     * commands are read when a click arrives, while the forget command is read in executeBindings.
     */
    @Nullable
    private ActionCallback clearAccountCommand;
    @Nullable
    private ActionCallback togglePasswordCommand;
    @Nullable
    private ActionCallback forgetPasswordCommand;
    /**
     * May be null: every use of it here checks for null first, so edits and clicks are ignored
     * until a view model is set.
     */
    @Nullable
    private LoginViewModel loginViewModel;
    /**
     * Runs after accountInput's text changes and copies that text into getPhone()'s LiveData.
     * Setting that value fires the slot 0 observer, which marks bit 0x1. The resulting setText
     * writes back the same text, which TextViewBindingAdapter.setText skips when the content is
     * unchanged, so the two-way loop stops there.
     */
    private InverseBindingListener accountChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account
            //         is viewModel.account = value
            String accountValue = TextViewBindingAdapter.getTextString(accountInput);
            // viewModel
            LoginViewModel loginViewModel = FragmentLoginBinding.this.loginViewModel;
            // viewModel != null
            boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            // When the view model, or the LiveData it returns, is null, the typed text is dropped
            // and not stored anywhere.
            if (loginViewModelJavaLangObjectNull) {
                // viewModel.account
                android.arch.lifecycle.MutableLiveData<String> accountGet = loginViewModel.getPhone();
                // viewModel.account != null
                boolean accountGetJavaLangObjectNull = (accountGet) != (null);


                if (accountGetJavaLangObjectNull) {
                    accountGet.setValue(((String) (accountValue)));
                }
            }
        }
    };
    /**
     * Runs after passwordInput's text changes and copies it into getPassword(), which is observed
     * in slot 5 and marks bit 0x20. Null view models or LiveData drop the text.
     */
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.password = value
            String passwordValue = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            LoginViewModel loginViewModel = FragmentLoginBinding.this.loginViewModel;
            // viewModel != null
            boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {
                // viewModel.password
                android.arch.lifecycle.MutableLiveData<String> passwordGet = loginViewModel.getPassword();
                // viewModel.password != null
                boolean passwordGetJavaLangObjectNull = (passwordGet) != (null);


                if (passwordGetJavaLangObjectNull) {
                    passwordGet.setValue(((String) (passwordValue)));
                }
            }
        }
    };
    /**
     * Runs after codeInput's text changes and copies it into getCodeInput(), which is observed in
     * slot 1 and marks bit 0x2. Null view models or LiveData drop the text.
     */
    private InverseBindingListener codeChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            //         is viewModel.code = value
            String codeValue = TextViewBindingAdapter.getTextString(codeInput);
            // viewModel
            LoginViewModel loginViewModel = FragmentLoginBinding.this.loginViewModel;
            // viewModel != null
            boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {
                // viewModel.code
                android.arch.lifecycle.MutableLiveData<String> codeGet = loginViewModel.getCodeInput();
                // viewModel.code != null
                boolean codeGetJavaLangObjectNull = (codeGet) != (null);


                if (codeGetJavaLangObjectNull) {
                    codeGet.setValue(((String) (codeValue)));
                }
            }
        }
    };

    // bits 0-8: observed LiveData fields, bits 9-12: variables, bit 13: rebind everything
    private long dirtyFlags = -1L;

    /**
     * The 9 passed to super reserves observer slots 0 to 8, which executeBindings fills with
     * updateLiveDataRegistration. The 23 passed to mapBindings is the number of view slots, 0 to
     * 22, that the bindings array holds.
     */
    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.groupPassword = ((Group) (bindings[6]));
        // Clears the tag through which mapBindings found this bound view. Views found by id in
        // sViewsWithIds get no such call.
        this.groupPassword.setTag(null);
        this.accountInput = ((AppCompatEditText) (bindings[7]));
        this.accountInput.setTag(null);
        this.passwordInput = ((AppCompatEditText) (bindings[3]));
        this.passwordInput.setTag(null);
        this.codeInput = ((AppCompatEditText) (bindings[1]));
        this.codeInput.setTag(null);
        this.guidelineLeft = ((Guideline) (bindings[13]));
        this.guidelineRight = ((Guideline) (bindings[14]));
        this.clearAccountIcon = ((ImageView) (bindings[2]));
        this.clearAccountIcon.setTag(null);
        this.togglePasswordIcon = ((ImageView) (bindings[4]));
        this.togglePasswordIcon.setTag(null);
        this.backIcon = ((ImageView) (bindings[12]));
        this.backIcon.setTag(null);
        this.divider1 = ((View) (bindings[17]));
        this.divider2 = ((View) (bindings[18]));
        this.divider3 = ((View) (bindings[19]));
        this.divider4 = ((View) (bindings[21]));
        this.divider5 = ((View) (bindings[22]));
        this.rootLayout = ((ConstraintLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.groupVerify = ((Group) (bindings[5]));
        this.groupVerify.setTag(null);
        this.titleText = ((TextView) (bindings[15]));
        this.subtitleText = ((TextView) (bindings[16]));
        this.loginButton = ((MaterialButton) (bindings[9]));
        this.loginButton.setTag(null);
        this.forgetPasswordText = ((TextView) (bindings[11]));
        this.forgetPasswordText.setTag(null);
        this.hintText = ((TextView) (bindings[20]));
        this.sendCodeText = ((TextView) (bindings[8]));
        this.sendCodeText.setTag(null);
        this.registerText = ((TextView) (bindings[10]));
        this.registerText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.registerClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.sendCodeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.togglePasswordClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clearAccountClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings attaches the listeners and reads every
        // value.
        this.invalidateAll();
    }

    /**
     * Replaces all bits with 0x2000 instead of adding to them. Every mask tested in
     * executeBindings contains 0x2000, so once that bit is set the individual bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. This includes 0x200 and 0x400, which no block in
     * executeBindings tests; they are cleared with all the others at the start of the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the getPhoneEmpty LiveData, by setting bit 0x4. Only fieldId 0 counts as a
     * change. Returning true tells the base class that a rebind is needed, and returning false
     * means nothing was marked.
     */
    private boolean onLoadingChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, getPhone, maps to bit 0x1. Only fieldId 0 marks it.
     */
    private boolean onAccountChanged(android.arch.lifecycle.MutableLiveData<String> m, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, getCountdownText, maps to bit 0x10. Only fieldId 0 marks it.
     */
    private boolean onSendCodeTextChanged(LiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, getCodeInput, maps to bit 0x2. Only fieldId 0 marks it.
     */
    private boolean onCodeChanged(android.arch.lifecycle.MutableLiveData<String> m, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, getLoginTypeText, maps to bit 0x40. Only fieldId 0 marks it.
     */
    private boolean onHintChanged(LiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, getPasswordVisible, maps to bit 0x8. Only fieldId 0 marks it.
     */
    private boolean onPasswordVisibleChanged(android.arch.lifecycle.MutableLiveData<Boolean> m, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, getCountdownStopped, maps to bit 0x80. Only fieldId 0 marks it.
     */
    private boolean onSendCodeEnabledChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, getPassword, maps to bit 0x20. Only fieldId 0 marks it.
     */
    private boolean onPasswordChanged(android.arch.lifecycle.MutableLiveData<String> m, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, getQuickLogin, maps to bit 0x100. Only fieldId 0 marks it.
     */
    private boolean onSendCodeVisibleChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, and each handler sets
     * bit 1 << slot. For example, slot 4 (getCountdownText) gives 0x10. These slot numbers must
     * stay in line with the registrations in executeBindings. An unknown slot returns false, which
     * means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAccountChanged((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onCodeChanged((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onPasswordVisibleChanged((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onSendCodeTextChanged((LiveData<String>) object, fieldId);
            case 5:
                return onPasswordChanged((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6:
                return onHintChanged((LiveData<String>) object, fieldId);
            case 7:
                return onSendCodeEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 8:
                return onSendCodeVisibleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * The clicked view, callbackArg_0, is not used. Each case copies its field into a local once,
     * so the null check and the call act on the same reference. A null view model or a null
     * command makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View callbackArg_0) {
        switch (_internalCallbackNumber) {
            case 1: {
                // viewModel
                LoginViewModel loginViewModel = this.loginViewModel;
                // viewModel != null
                boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {
                    loginViewModel.clearPhone();
                }
                break;
            }
            case 2: {
                // viewModel
                LoginViewModel loginViewModel = this.loginViewModel;
                // viewModel != null
                boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {
                    loginViewModel.togglePasswordVisible();
                }
                break;
            }
            case 3: {
                final ActionCallback clearAccountCommand = this.clearAccountCommand;
                boolean clearAccountCommandJavaLangObjectNull = (clearAccountCommand) != (null);
                if (clearAccountCommandJavaLangObjectNull) {
                    clearAccountCommand.onClick();
                }
                break;
            }
            case 4: {
                final ActionCallback togglePasswordCommand = this.togglePasswordCommand;
                boolean togglePasswordCommandJavaLangObjectNull = (togglePasswordCommand) != (null);
                if (togglePasswordCommandJavaLangObjectNull) {
                    togglePasswordCommand.onClick();
                }
                break;
            }
            case 5: {
                // viewModel
                LoginViewModel loginViewModel = this.loginViewModel;
                // viewModel != null
                boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {
                    loginViewModel.switchLoginType();
                }
                break;
            }
            case 6: {
                // viewModel
                LoginViewModel loginViewModel = this.loginViewModel;
                // viewModel != null
                boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {
                    loginViewModel.wechatLogin();
                }
                break;
            }
        }
    }

    /**
     * The ids tested here match those passed to notifyPropertyChanged in the matching setters. A
     * value of the wrong type throws ClassCastException at the cast. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setClearAccountCommand((ActionCallback) variable);
        } else if (48 == variableId) {
            setTogglePasswordCommand((ActionCallback) variable);
        } else if (68 == variableId) {
            setForgetPasswordCommand((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns the field first, then sets the bit, and only then requests a rebind, so the
     * scheduled pass sees both. No block in executeBindings tests 0x200. The new command is read
     * when clicks numbered 3 arrive, so it takes effect on the next click.
     */
    public void setClearAccountCommand(@Nullable ActionCallback clearAccountCommand) {
        this.clearAccountCommand = clearAccountCommand;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is not tested in executeBindings either. The new command is read when clicks
     * numbered 4 arrive.
     */
    public void setTogglePasswordCommand(@Nullable ActionCallback togglePasswordCommand) {
        this.togglePasswordCommand = togglePasswordCommand;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 0x800 makes the 0x2800 block in executeBindings run setProtocolLink again on
     * forgetPasswordText with the new command.
     */
    public void setForgetPasswordCommand(@Nullable ActionCallback forgetPasswordCommand) {
        this.forgetPasswordCommand = forgetPasswordCommand;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is part of every LiveData mask (0x3001 to 0x3100), so swapping the view model
     * re-reads and re-registers all nine LiveData. Passing null drops those registrations.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.loginViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    /**
     * Copies the bits and clears them under the lock. A change that arrives during the pass then
     * sets fresh bits and requests another rebind, so it is neither lost nor wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works from one set of
        // references even if a setter runs in the meantime.
        final ActionCallback clearAccountCommand = this.clearAccountCommand;

        // field viewModel.account
        android.arch.lifecycle.MutableLiveData<String> viewModelAccount = null;
        // field viewModel.sendCodeVisible
        LiveData<Boolean> viewModelSendCodeVisible = null;
        // field viewModel.password
        android.arch.lifecycle.MutableLiveData<String> viewModelPassword = null;
        // field viewModel.code
        android.arch.lifecycle.MutableLiveData<String> viewModelCode = null;
        // field viewModel.sendCodeText
        LiveData<String> viewModelSendCodeText = null;
        // field viewModel.loading
        LiveData<Boolean> viewModelLoading = null;
        // field viewModel.sendCodeEnabled
        LiveData<Boolean> viewModelSendCodeEnabled = null;
        // field viewModel.passwordVisible
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelPasswordVisible = null;
        // field viewModel.hint
        LiveData<String> viewModelHint = null;
        // field viewModel
        LoginViewModel loginViewModel = this.loginViewModel;
        final ActionCallback togglePasswordCommand = this.togglePasswordCommand;

        final ActionCallback forgetPasswordCommand = this.forgetPasswordCommand;
        // variables
        String accountValue = null;
        String codeValue = null;
        java.lang.Boolean loadingValue = null;

        java.lang.Boolean passwordVisibleValue = null;
        String sendCodeTextValue = null;
        String passwordValue = null;
        String hintValue = null;
        java.lang.Boolean sendCodeEnabledValue = null;
        java.lang.Boolean sendCodeVisibleValue = null;


        // 0x3001 is the full-rebind bit 0x2000, plus the view model bit 0x1000, plus slot 0's bit.
        // For example, when only getPhone changes, the flags are 0x1, 0x1 & 0x3001 is not zero,
        // and only this read and the accountInput setText run.
        if ((dirtyFlags & 0x3001L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.account
                viewModelAccount = loginViewModel.getPhone();
            }
            // Runs even with null, so the observer on the previous view model's LiveData is
            // removed. The slot index must match the case in onFieldChange.
            updateLiveDataRegistration(0, viewModelAccount);


            if (viewModelAccount != null) {
                // read viewModel.account.getValue()
                accountValue = viewModelAccount.getValue();
            }
        }
        if ((dirtyFlags & 0x3002L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.code
                viewModelCode = loginViewModel.getCodeInput();
            }
            updateLiveDataRegistration(1, viewModelCode);


            if (viewModelCode != null) {
                // read viewModel.code.getValue()
                codeValue = viewModelCode.getValue();
            }
        }
        if ((dirtyFlags & 0x3004L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.loading
                viewModelLoading = loginViewModel.getPhoneEmpty();
            }
            updateLiveDataRegistration(2, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                loadingValue = viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 0x3008L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.passwordVisible
                viewModelPasswordVisible = loginViewModel.getPasswordVisible();
            }
            updateLiveDataRegistration(3, viewModelPasswordVisible);


            if (viewModelPasswordVisible != null) {
                // read viewModel.passwordVisible.getValue()
                passwordVisibleValue = viewModelPasswordVisible.getValue();
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.sendCodeText
                viewModelSendCodeText = loginViewModel.getCountdownText();
            }
            updateLiveDataRegistration(4, viewModelSendCodeText);


            if (viewModelSendCodeText != null) {
                // read viewModel.sendCodeText.getValue()
                sendCodeTextValue = viewModelSendCodeText.getValue();
            }
        }
        if ((dirtyFlags & 0x3020L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.password
                viewModelPassword = loginViewModel.getPassword();
            }
            updateLiveDataRegistration(5, viewModelPassword);


            if (viewModelPassword != null) {
                // read viewModel.password.getValue()
                passwordValue = viewModelPassword.getValue();
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.hint
                viewModelHint = loginViewModel.getLoginTypeText();
            }
            updateLiveDataRegistration(6, viewModelHint);


            if (viewModelHint != null) {
                // read viewModel.hint.getValue()
                hintValue = viewModelHint.getValue();
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.sendCodeEnabled
                viewModelSendCodeEnabled = loginViewModel.getCountdownStopped();
            }
            updateLiveDataRegistration(7, viewModelSendCodeEnabled);


            if (viewModelSendCodeEnabled != null) {
                // read viewModel.sendCodeEnabled.getValue()
                sendCodeEnabledValue = viewModelSendCodeEnabled.getValue();
            }
        }
        if ((dirtyFlags & 0x3100L) != 0) {


            if (loginViewModel != null) {
                // read viewModel.sendCodeVisible
                viewModelSendCodeVisible = loginViewModel.getQuickLogin();
            }
            updateLiveDataRegistration(8, viewModelSendCodeVisible);


            if (viewModelSendCodeVisible != null) {
                // read viewModel.sendCodeVisible.getValue()
                sendCodeVisibleValue = viewModelSendCodeVisible.getValue();
            }
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // One value controls both groups: when it is true, groupPassword is hidden and
            // groupVerify is shown.
            BindingAdaptersKt.setGoneIfTrue(this.groupPassword, sendCodeVisibleValue);
            BindingAdaptersKt.setVisibleIfTrue(this.groupVerify, sendCodeVisibleValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.accountInput, accountValue);
        }
        // Only the full-rebind bit reaches this block. The listener objects are final, so
        // attaching them once after invalidateAll is enough. They are not attached again when the
        // view model changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The three null arguments leave only the inverse listener attached, so text changes
            // reach the view model and nothing else.
            TextViewBindingAdapter.setTextWatcher(this.accountInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, accountChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeChangedListener);
            this.clearAccountIcon.setOnClickListener(clearAccountClickListener);
            this.togglePasswordIcon.setOnClickListener(togglePasswordClickListener);
            this.backIcon.setOnClickListener(backClickListener);
            this.loginButton.setOnClickListener(loginClickListener);
            this.sendCodeText.setOnClickListener(sendCodeClickListener);
            this.registerText.setOnClickListener(registerClickListener);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // If passwordInput already holds passwordValue, setText leaves it alone, so text the
            // user is typing is not reset.
            TextViewBindingAdapter.setText(this.passwordInput, passwordValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The same getPasswordVisible value drives both how passwordInput shows its text and
            // which eye icon togglePasswordIcon shows.
            BindingAdaptersKt.setPasswordVisible(this.passwordInput, passwordVisibleValue);
            ImageLoadUtils.setEyeIcon(this.togglePasswordIcon, passwordVisibleValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, codeValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            BindingAdaptersKt.setGoneIfTrue(this.clearAccountIcon, loadingValue);
        }
        // 0x2800 is the full-rebind bit plus bit 0x800, so setProtocolLink runs only after
        // invalidateAll or setForgetPasswordCommand.
        if ((dirtyFlags & 0x2800L) != 0) {

            TextBindings.setProtocolLink(this.forgetPasswordText, forgetPasswordCommand);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.sendCodeText, sendCodeTextValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The countdown's stopped state from getCountdownStopped decides whether sendCodeText
            // can be used.
            BindingAdaptersKt.setEnabledState(this.sendCodeText, sendCodeEnabledValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // registerText shows the getLoginTypeText value, and a click on it calls
            // switchLoginType through callback 5.
            TextViewBindingAdapter.setText(this.registerText, hintValue);
        }
    }
}
