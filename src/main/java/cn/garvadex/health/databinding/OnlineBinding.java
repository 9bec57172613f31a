/*
 * Binds a screen layout to an OnlineViewModel and an ActionCallback. The setters and setVariable
 * record dirty bits and request a rebind, and executeBindings later consumes those bits. It tints
 * the image view from the view model's LiveData Boolean and attaches the click listener on the
 * first pass. The LiveData is observed in local field slot 0, so its changes return through
 * onFieldChange and set bit 1. mDirtyFlags is shared between threads and guarded by synchronizing
 * on this.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.MediatorLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.ui.online.OnlineViewModel;

import com.alvatec.imagepicker.R;

public class OnlineBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // 1: viewModel loading, 2: callback, 4: viewModel, 8: initial binding
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private ActionCallback callback;

    @NonNull
    private final AppCompatImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private OnlineViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the toolbar and list ids to slots 2 and 3 of the bindings array, which the
        // constructor casts back.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.rv_online, 3);
    }

    public OnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed local fields; only slot 0, the LiveData, is
        // used.
        super(bindingComponent, root, 1);
        // Slot 0 holds the root and slot 1 the image view; both are tagged views, whose tags are
        // then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Id 1 comes back as sourceId, but the only listener ignores it.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 8 so the first pass both tints the image view and attaches its listener.
        invalidateAll();
    }

    private boolean onChangeViewModelLoading(MediatorLiveData<Boolean> viewModelLoading, int fieldId) {
        // fieldId 0 means the whole value changed; any other id is ignored, and true tells the
        // base class a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the field into a local once means a concurrent setCallback(null) cannot clear it
        // between the check and the call.
        ActionCallback callback = this.callback;
        boolean callbackArg_0_cast1 = callback != null;
        if (callbackArg_0_cast1) {
            callback.onClick();
        }
    }

    public void setViewModel(@Nullable OnlineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Uses the same property id that setVariable maps to the view model.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setCallback(@Nullable ActionCallback callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Callback changes rebind nothing visible, because clicks read the callback at click time.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 96:
                setCallback((ActionCallback) variable);
                return true;
            case 104:
                setViewModel((OnlineViewModel) variable);
                return true;
            default:
                // False tells the caller that this binding does not own the variable.
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MediatorLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means changes made during binding set fresh
            // bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionCallback callback = this.callback;
        OnlineViewModel viewModel = this.viewModel;
        Boolean viewModelLoadingGetValue = null;
        // 13 is 1|4|8. After only setViewModel, dirtyFlags is 4 and 4&13 is nonzero, so the value
        // is read again. After only setCallback, dirtyFlags is 2 and 2&13 is 0, so nothing is
        // read.
        MediatorLiveData<Boolean> viewModelLoading = (dirtyFlags & 13) != 0 ? viewModel != null ? viewModel.getSubmitEnabled() : null : null;
        if ((dirtyFlags & 13) != 0) {
            // Moves the observer to the new LiveData, or drops it when null.
            updateLiveDataRegistration(0, viewModelLoading);
            viewModelLoadingGetValue = viewModelLoading != null ? viewModelLoading.getValue() : null;
        }
        if ((dirtyFlags & 13) != 0) {
            // Receives null when the view model or its value is absent.
            BindingAdaptersKt.setTintByEnabled(this.imageView, viewModelLoadingGetValue);
        }
        // Runs only after a full invalidation, so the listener is attached once.
        if ((8 & dirtyFlags) != 0) {
            this.imageView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
