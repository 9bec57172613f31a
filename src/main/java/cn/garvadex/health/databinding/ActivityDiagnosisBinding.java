/*
 * Binds a diagnosis screen's view model to its views: two LiveData strings from the view model are
 * loaded as images into the header image and the floating button, and taps on the header image are
 * passed to a handler. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, refreshes only the views whose bits
 * are set, and re-registers the LiveData observers. The click path reads the current handler and
 * view model at tap time, so the two can be set in either order.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.diagnosis.DiagnosisViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.PressListenerHolder;

/**
 * Implements the click listener interface so that the single OnClickListener created in the
 * constructor, with id 1, sends taps to _internalCallbackOnClick.
 */
public class ActivityDiagnosisBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 5);
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.container, 6);
    }

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @Nullable
    private final View.OnClickListener mCallback;
    @Nullable
    private ActionCallback mPresenter;
    @Nullable
    private PressListenerHolder mHandler;
    @Nullable
    private DiagnosisViewModel mViewModel;
    /**
     * Bits are 0x1 for a title LiveData change, 0x2 for a message LiveData change, 0x8 for the
     * handler, 0x10 for the view model and 0x20 for a full refresh. The field starts at -1, with
     * every bit set, and the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiagnosisBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // The 2 is the number of observed field slots, matching localFieldId 0 (title) and 1
        // (message) in onFieldChange.
        super(bindingComponent, root, 2);
        // Looks up 7 views; the array index used in each cast below must match the slot given by a
        // tag or by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent,
                root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[3];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag drops the binding marker once the view has been found.
        this.coordinator.setTag(null);
        this.container = (FrameLayout) bindings[6];
        this.fab = (FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Sets only bit 0x20, so the first executeBindings loads both images and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, because 0x20 alone passes every mask in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Unknown slots
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.arch.lifecycle.MediatorLiveData<String>) object,
                        fieldId);
            case 1:
                return onChangeViewModelMessage((LiveData<String>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.arch.lifecycle.MediatorLiveData<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable ActionCallback Presenter) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        mPresenter = Presenter;
    }

    public void setHandler(@Nullable PressListenerHolder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x8 is not part of any mask in executeBindings; the handler is read only when
            // the image is tapped.
            mDirtyFlags |= 0x8L;
        }
        // 65 is the id that setVariable maps to setHandler.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DiagnosisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in both masks 0x31 and 0x32, so a new view model re-reads both LiveData
            // objects and moves the observers to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelMessageGetValue = null;
        PressListenerHolder handler = this.mHandler;
        DiagnosisViewModel viewModel = this.mViewModel;
        // 0x33 is the union of the two inner masks, so with only bit 0x8 set nothing in this block
        // runs.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                android.arch.lifecycle.MediatorLiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                // Registers the title LiveData in slot 0 in place of whatever was there. With a
                // null view model, null is registered and the image below receives a null value.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // For example, a change notification on slot 1 sets 0x2. Since 0x2 & 0x31 is 0, only
            // this branch runs and only the fab image is reloaded.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> viewModelCropName = null;
                if (viewModel != null) {
                    // read viewModel.getCropName()
                    viewModelCropName = viewModel.getCropName();
                }
                // Slot 1 observes the view model's getCropName() LiveData, which is the value this
                // class calls the message.
                updateLiveDataRegistration(1, viewModelCropName);

                if (viewModelCropName != null) {
                    // read viewModel.getCropName().getValue()
                    viewModelMessageGetValue = viewModelCropName.getValue();
                }
            }
        }
        // The listener is attached only on a pass that follows invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.image.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The fab shows the crop name value and the header image shows the title value.
            ImageLoadUtils.loadImage(this.fab, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ImageLoadUtils.loadImage(this.image, viewModelTitleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not applied. A value of the wrong type fails the cast.
        if (57 == variableId) {
            setPresenter((cn.garvadex.health.util.ActionCallback) variable);
        } else if (65 == variableId) {
            setHandler((cn.garvadex.health.util.PressListenerHolder) variable);
        } else if (104 == variableId) {
            setViewModel((cn.garvadex.health.ui.diagnosis.DiagnosisViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Ignores __id because only one listener, with id 1, exists.
     */
    @Override
    public final void _internalCallbackOnClick(int __id, View __view) {
        // localize variables for thread safety
        // handler
        PressListenerHolder handler = this.mHandler;
        // viewModel
        DiagnosisViewModel viewModel = this.mViewModel;
        // viewModel.getTitle()
        android.arch.lifecycle.MediatorLiveData<String> viewModelTitle;
        // handler != null && viewModel != null
        boolean handlerViewModelNotNull = (handler != null) && (viewModel != null);
        // Both the handler and the view model must be present; otherwise, or when the title
        // LiveData is null, the tap does nothing.
        if (handlerViewModelNotNull) {
            viewModelTitle = viewModel.getTitle();
            // handler != null && viewModel != null && viewModel.getTitle() != null
            if (viewModelTitle != null) {
                // Passes the title's current value, which is null if it was never set.
                handler.dispatchPressed(viewModelTitle.getValue());
            }
        }
    }

}
