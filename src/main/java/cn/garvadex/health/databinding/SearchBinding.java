/*
 * Binds a layout of two clickable text views, a results list, a guideline and a divider to a
 * SearchViewModel and two click callbacks. Each of the view model's two LiveData slots owns one
 * bit of dirtyFlags. The submit handler, cancel handler and view model own 0x4, 0x8 and 0x10, and
 * 0x20 marks a full rebind. Setters and change callbacks only set bits and request a rebind, while
 * executeBindings clears the flags, rereads the affected LiveData, re-registers observers and
 * writes the strings into submitText and cancelText, which also pass their clicks to the stored
 * handlers.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.search.SearchViewModel;
import cn.garvadex.health.util.ActionCallback;

public class SearchBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Source id 1, attached to submitText; it ends in submitHandler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2, attached to cancelText; it ends in cancelHandler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View divider;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView cancelText;

    // variables
    @Nullable
    private ActionCallback submitHandler;
    @Nullable
    private ActionCallback cancelHandler;
    @Nullable
    private SearchViewModel viewModel;


    /**
     * Bits: 0x1 is the slot 0 text for submitText, 0x2 the slot 1 text for cancelText, 0x4
     * submitHandler, 0x8 cancelHandler, 0x10 viewModel and 0x20 a full rebind. It holds all ones
     * until the constructor's invalidateAll sets it to 0x20.
     */
    private long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.label_bg, 3);
        sViewIds.put(R.id.rv_search, 4);
        sViewIds.put(R.id.guideline4, 5);
    }


    public SearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed up is the number of observable slots, matching the two cases of
        // onFieldChange.
        super(bindingComponent, root, 2);

        // Six slots, 0 to 5. Only the root, submitText and cancelText are found by tag and have
        // the tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewIds);

        guideline = bindings[5] == null ? null : (Guideline) bindings[5];
        divider = bindings[3] == null ? null : (View) bindings[3];

        rootLayout = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        resultsList = bindings[4] == null ? null : (RecyclerView) bindings[4];
        submitText = bindings[1] == null ? null : (TextView) bindings[1];
        submitText.setTag(null);
        cancelText = bindings[2] == null ? null : (TextView) bindings[2];
        cancelText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The first bind uses 0x20 only, which both LiveData masks, 0x31 and 0x32, include.
        invalidateAll();
    }

    /**
     * A slot 0 change sets 0x1 so submitText is rewritten; any fieldId other than 0 is ignored.
     */
    private boolean onInputChanged(LiveData<String> Observable, int fieldId) {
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
     * A slot 1 change sets 0x2 so cancelText is rewritten.
     */
    private boolean onHintChanged(LiveData<String> Observable, int fieldId) {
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


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 runs submitHandler and source 2 runs cancelHandler. Each is copied to a local
        // before the null check so a concurrent setter cannot null it between check and call, and
        // a null handler makes the click a no-op.
        boolean submitHandlerJavaLangObjectNull = false;
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                ActionCallback submitHandler = this.submitHandler;
                submitHandlerJavaLangObjectNull = (submitHandler) != (null);
                if (submitHandlerJavaLangObjectNull) {
                    submitHandler.onClick();
                }
                break;
            }
            case 2: {
                ActionCallback cancelHandler = this.cancelHandler;
                submitHandlerJavaLangObjectNull = (cancelHandler) != (null);
                if (submitHandlerJavaLangObjectNull) {
                    cancelHandler.onClick();
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in both LiveData masks, so a new view model makes both slots be reread
            // and their observers moved to its LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setSubmitHandler(@Nullable ActionCallback submitHandler) {
        this.submitHandler = submitHandler;
        synchronized (this) {
            // Bit 0x4 drives no view update; the handler is read when submitText is clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 28 sets submitHandler, 24 sets cancelHandler and 104 sets the view model. Other ids
        // return false, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setSubmitHandler((ActionCallback) variable);
        } else if (24 == variableId) {
            setCancelHandler((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The slot numbers here match those passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return onInputChanged((LiveData<String>) observable, fieldId);
            }
            case 1: {
                return onHintChanged((LiveData<String>) observable, fieldId);
            }
        }
        return false;
    }

    public void setCancelHandler(@Nullable ActionCallback cancelHandler) {
        this.cancelHandler = cancelHandler;
        synchronized (this) {
            // Bit 0x8 also drives no view update; only the click path reads this field.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so bits set during the pass schedule a new
        // bind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionCallback submitHandler = this.submitHandler;
        ActionCallback cancelHandler = this.cancelHandler;
        SearchViewModel viewModel = this.viewModel;

        String submitTextJavaLangString = null;
        String cancelTextJavaLangString = null;
        // 0x33 covers both LiveData bits plus 0x10 and 0x20. Example: a change in slot 1 alone
        // gives dirtyFlags 0x2, so only the 0x32 block runs and only cancelText changes.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> viewModelInputLive = null;
                if (viewModel != null) {
                    // read viewModel.inputLive
                    viewModelInputLive = viewModel.getDiseaseTypeName();
                }
                // Slot 0 observes the LiveData returned by getDiseaseTypeName, and its value
                // becomes submitText's text. A null view model passes null, which drops the slot's
                // observer and leaves the text null.
                updateLiveDataRegistration(0, viewModelInputLive);
                if (viewModelInputLive != null) {
                    submitTextJavaLangString = viewModelInputLive.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> viewModelHintLive = null;
                if (viewModel != null) {
                    // read viewModel.hintLive
                    viewModelHintLive = viewModel.getCropName();
                }
                // Slot 1 observes the LiveData from getCropName, and its value becomes
                // cancelText's text.
                updateLiveDataRegistration(1, viewModelHintLive);
                if (viewModelHintLive != null) {
                    cancelTextJavaLangString = viewModelHintLive.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind, because they look up the current
            // handler at click time.
            this.submitText.setOnClickListener(mCallback6);
            this.cancelText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, submitTextJavaLangString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, cancelTextJavaLangString);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which alone reruns both text blocks and
            // reattaches the listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the handler bits that change no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
