/*
 * Binds one layout of two avatar images, six text views, two buttons and two cards to a
 * RebindViewModel and two click callbacks. Each of the view model's eight observed MutableLiveData
 * owns one bit of dirtyFlags. The view model, retryHandler and refreshHandler own bits 0x400,
 * 0x100 and 0x200, and 0x800 marks a full rebind. Setters and LiveData change callbacks only set
 * bits and request a rebind. executeBindings later clears the flags, rereads only the LiveData
 * whose bit or the view-model bit is set, re-registers observers and pushes the values into the
 * views, while button clicks go through _internalCallbackOnClick to whichever handler is stored at
 * click time.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.myprofile.rebind.RebindViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.ImageLoadUtils;

/**
 * Implements the click Listener so that both button listeners funnel into one dispatch method
 * keyed by a source id.
 */
public class RebindBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views found by id rather than by binding tag to their slot in the
     * bindings array: mc_1 goes to slot 11 (bottomCard) and materialCardView2 to slot 12
     * (topCard).
     */
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Listener with source id 1, attached to positiveButton; it ends in refreshHandler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Listener with source id 2, attached to negativeButton; it ends in retryHandler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final MaterialCardView topCard;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView bottomCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView labelText;
    // variables
    @Nullable
    private ActionCallback retryHandler;
    /**
     * Run by clicks on positiveButton. It is read at click time, so replacing it takes effect
     * without reattaching any listener.
     */
    @Nullable
    private ActionCallback refreshHandler;
    @Nullable
    private RebindViewModel viewModel;


    /**
     * Bit set of pending work: 0x1 to 0x80 are the eight LiveData slots, 0x100 is retryHandler,
     * 0x200 is refreshHandler, 0x400 is viewModel and 0x800 is a full rebind. It starts as all
     * ones until the constructor's invalidateAll replaces it with 0x800, and each later read or
     * write happens under the lock on this.
     */
    private long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.mc_1, 11);
        sViewIds.put(R.id.materialCardView2, 12);
    }


    public RebindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed up is the number of observable slots, matching localFieldId 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8);

        // Collects the layout's 13 views into slots 0 to 12 using binding tags and the sViewIds
        // table; each slot is cast to the view type the layout places there.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewIds);

        positiveButton = bindings[9] == null ? null : (MaterialButton) bindings[9];
        // Views captured by tag have the tag cleared; topCard and bottomCard, found through
        // sViewIds, are left untouched.
        positiveButton.setTag(null);
        negativeButton = bindings[10] == null ? null : (MaterialButton) bindings[10];
        negativeButton.setTag(null);

        leftIcon = bindings[2] == null ? null : (ImageView) bindings[2];
        leftIcon.setTag(null);
        rightIcon = bindings[6] == null ? null : (ImageView) bindings[6];
        rightIcon.setTag(null);
        topCard = bindings[12] == null ? null : (MaterialCardView) bindings[12];
        rootLayout = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        bottomCard = bindings[11] == null ? null : (MaterialCardView) bindings[11];
        titleText = bindings[1] == null ? null : (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = bindings[3] == null ? null : (TextView) bindings[3];
        subtitleText.setTag(null);
        valueText = bindings[4] == null ? null : (TextView) bindings[4];
        valueText.setTag(null);
        statusText = bindings[8] == null ? null : (TextView) bindings[8];
        statusText.setTag(null);
        hintText = bindings[7] == null ? null : (TextView) bindings[7];
        hintText.setTag(null);
        labelText = bindings[5] == null ? null : (TextView) bindings[5];
        labelText.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Requests the first bind with only the 0x800 bit. executeBindings still runs every
        // LiveData block, because each of their masks includes 0x800.
        invalidateAll();
    }

    /**
     * Each onChange method below sets the one dirty bit of its LiveData slot and returns true so a
     * rebind is scheduled. fieldId 0 is the only change that counts; any other id returns false
     * and marks nothing. Here slot 0, bit 0x1, feeds leftIcon.
     */
    private boolean onChangeBindingHeadPic(android.arch.lifecycle.MutableLiveData<String> Observable, int fieldId) {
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
     * Slot 1, bit 0x2, feeds rightIcon.
     */
    private boolean onChangeLoginHeadPic(android.arch.lifecycle.MutableLiveData<String> Observable, int fieldId) {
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
     * Slot 2, bit 0x4, feeds subtitleText.
     */
    private boolean onChangeBindingNickname(android.arch.lifecycle.MutableLiveData<String> Observable, int fieldId) {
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
     * Slot 3, bit 0x8, feeds valueText.
     */
    private boolean onChangeBindingInfo(android.arch.lifecycle.MutableLiveData<CharSequence> Observable, int fieldId) {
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
     * Slot 4, bit 0x10, feeds labelText.
     */
    private boolean onChangeTips(android.arch.lifecycle.MutableLiveData<String> Observable, int fieldId) {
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
     * Slot 5, bit 0x20, feeds statusText.
     */
    private boolean onChangeLoginInfo(android.arch.lifecycle.MutableLiveData<CharSequence> Observable, int fieldId) {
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
     * Slot 6, bit 0x40, feeds titleText.
     */
    private boolean onChangeTipsText(android.arch.lifecycle.MutableLiveData<CharSequence> Observable, int fieldId) {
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
     * Slot 7, bit 0x80, feeds hintText.
     */
    private boolean onChangeLoginNickname(android.arch.lifecycle.MutableLiveData<String> Observable, int fieldId) {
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

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches a click by source id: 1 came from positiveButton and runs refreshHandler, 2
        // came from negativeButton and runs retryHandler. Each field is copied to a local first so
        // a concurrent setter cannot turn it null between the check and the call. A null handler
        // makes the click do nothing.
        boolean refreshHandlerJavaLangObjectNull = false;
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                ActionCallback refreshHandler = this.refreshHandler;
                refreshHandlerJavaLangObjectNull = (refreshHandler) != (null);
                if (refreshHandlerJavaLangObjectNull) {
                    refreshHandler.onClick();
                }
                break;
            }
            case 2: {
                ActionCallback retryHandler = this.retryHandler;
                refreshHandlerJavaLangObjectNull = (retryHandler) != (null);
                if (refreshHandlerJavaLangObjectNull) {
                    retryHandler.onClick();
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable RebindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x400 is tested by every LiveData block in executeBindings, so all eight slots
            // are reread and re-registered against the new model on the next bind.
            dirtyFlags |= 0x400L;
        }
        // 104 is the variable id that setVariable maps to this setter; observers of that property
        // are told it changed.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setRetryHandler(@Nullable ActionCallback retryHandler) {
        this.retryHandler = retryHandler;
        synchronized (this) {
            // Bit 0x100 is tested by no view-update block in executeBindings, so this only
            // schedules a bind; the new handler is picked up on the next click.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry point keyed by variable id: 10 sets retryHandler, 13 sets refreshHandler
        // and 104 sets the view model. Any other id returns false and changes nothing, and a value
        // of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setRetryHandler((ActionCallback) variable);
        } else if (13 == variableId) {
            setRefreshHandler((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((RebindViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Routes a change from observable slot localFieldId to its onChange method. The slot
        // numbers are those passed to updateLiveDataRegistration in executeBindings, so the casts
        // hold only while the two stay in step.
        switch (localFieldId) {
            case 0: {
                return onChangeBindingHeadPic((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
            case 1: {
                return onChangeLoginHeadPic((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
            case 2: {
                return onChangeBindingNickname((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
            case 3: {
                return onChangeBindingInfo((android.arch.lifecycle.MutableLiveData<CharSequence>) observable, fieldId);
            }
            case 4: {
                return onChangeTips((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
            case 5: {
                return onChangeLoginInfo((android.arch.lifecycle.MutableLiveData<CharSequence>) observable, fieldId);
            }
            case 6: {
                return onChangeTipsText((android.arch.lifecycle.MutableLiveData<CharSequence>) observable, fieldId);
            }
            case 7: {
                return onChangeLoginNickname((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
        }
        return false;
    }

    public void setRefreshHandler(@Nullable ActionCallback refreshHandler) {
        this.refreshHandler = refreshHandler;
        synchronized (this) {
            // Bit 0x200, like the retry bit, drives no view update; only the click path reads this
            // field.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots the dirty bits and clears them under the lock. Changes arriving while views
        // are being updated set fresh bits and cause another bind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one view model even if a setter
        // runs meanwhile.
        ActionCallback retryHandler = this.retryHandler;
        ActionCallback refreshHandler = this.refreshHandler;
        RebindViewModel viewModel = this.viewModel;

        CharSequence subtitleTextInfo = null;
        CharSequence loginInfo = null;
        String loginHeadPic = null;
        String bindingNickname = null;
        String hintTextJavaLangString = null;
        String bindingHeadPic = null;
        CharSequence valueTextInfo = null;
        String labelTextJavaLangString = null;
        // 0xcff is the union of all eight LiveData bits with 0x400 and 0x800. Example: when only
        // tips changes, dirtyFlags is 0x10, so only the 0xc10 block runs and only labelText is
        // rewritten. After setViewModel, 0x400 matches every 0xcXX mask and all eight blocks run.
        if ((dirtyFlags & 0xcffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> viewModelBindingHeadPic = null;
                if (viewModel != null) {
                    // read viewModel.bindingHeadPic
                    viewModelBindingHeadPic = viewModel.getBindingHeadPic();
                }
                // Registers an observer for slot 0 on the current LiveData, replacing any earlier
                // one. With a null view model, null is passed, the slot stops observing and
                // bindingHeadPic stays null.
                updateLiveDataRegistration(0, viewModelBindingHeadPic);
                if (viewModelBindingHeadPic != null) {
                    bindingHeadPic = viewModelBindingHeadPic.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> viewModelLoginHeadPic = null;
                if (viewModel != null) {
                    // read viewModel.loginHeadPic
                    viewModelLoginHeadPic = viewModel.getLoginHeadPic();
                }
                updateLiveDataRegistration(1, viewModelLoginHeadPic);
                if (viewModelLoginHeadPic != null) {
                    loginHeadPic = viewModelLoginHeadPic.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> viewModelBindingNickname = null;
                if (viewModel != null) {
                    // read viewModel.bindingNickname
                    viewModelBindingNickname = viewModel.getBindingNickname();
                }
                updateLiveDataRegistration(2, viewModelBindingNickname);
                if (viewModelBindingNickname != null) {
                    bindingNickname = viewModelBindingNickname.getValue();
                }
            }

            if ((dirtyFlags & 0xc08L) != 0) {
                android.arch.lifecycle.MutableLiveData<CharSequence> viewModelBindingInfo = null;
                if (viewModel != null) {
                    // read viewModel.bindingInfo
                    viewModelBindingInfo = viewModel.getBindingInfo();
                }
                updateLiveDataRegistration(3, viewModelBindingInfo);
                if (viewModelBindingInfo != null) {
                    // The bindingInfo value ends up in valueText; each block's local is written to
                    // the view chosen further down, not to a view of the same name.
                    valueTextInfo = viewModelBindingInfo.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> viewModelTips = null;
                if (viewModel != null) {
                    //read viewModel.tips
                    viewModelTips = viewModel.getTips();
                }
                updateLiveDataRegistration(4, viewModelTips);
                if (viewModelTips != null) {
                    // The tips value is shown in labelText.
                    labelTextJavaLangString = viewModelTips.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                android.arch.lifecycle.MutableLiveData<CharSequence> viewModelLoginInfo = null;
                if (viewModel != null) {
                    // read viewModel.loginInfo
                    viewModelLoginInfo = viewModel.getLoginInfo();
                }
                updateLiveDataRegistration(5, viewModelLoginInfo);
                if (viewModelLoginInfo != null) {
                    loginInfo = viewModelLoginInfo.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                android.arch.lifecycle.MutableLiveData<CharSequence> viewModelTipsText = null;
                if (viewModel != null) {
                    // read viewModel.tipsText
                    viewModelTipsText = viewModel.getTipsText();
                }
                updateLiveDataRegistration(6, viewModelTipsText);
                if (viewModelTipsText != null) {
                    // The tipsText value is shown in titleText.
                    subtitleTextInfo = viewModelTipsText.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> viewModelLoginNickname = null;
                if (viewModel != null) {
                    // read viewModel.loginNickname
                    viewModelLoginNickname = viewModel.getLoginNickname();
                }
                updateLiveDataRegistration(7, viewModelLoginNickname);
                if (viewModelLoginNickname != null) {
                    // The loginNickname value is shown in hintText.
                    hintTextJavaLangString = viewModelLoginNickname.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // Listeners are attached only on a full rebind (0x800). They forward to whatever
            // handler is current at click time, so they never need replacing.
            this.positiveButton.setOnClickListener(mCallback4);
            this.negativeButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Loads the image at bindingHeadPic into leftIcon, passing 56 through unchanged; with
            // a null view model the path is null.
            ImageLoadUtils.loadUserHead(this.leftIcon, bindingHeadPic, 56);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            ImageLoadUtils.loadUserHead(this.rightIcon, loginHeadPic, 56);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // A null value, from a missing view model or an unset LiveData, is passed on to the
            // view as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitleTextInfo);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, bindingNickname);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextInfo);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, loginInfo);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintTextJavaLangString);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextJavaLangString);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x800, which alone
            // reruns every block in executeBindings.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the handler bits 0x100 and 0x200 that change no
            // view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
