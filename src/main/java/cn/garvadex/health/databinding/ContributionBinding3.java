/*
 * Connects the contribution screen's views to a view model and a click callback through one long
 * of dirty bits. Setters and LiveData change events only set bits and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then updates only the
 * views whose inputs changed. The back button's tint follows the view model's submitEnabled
 * LiveData. That LiveData is registered again each time the view model is replaced.
 */
package cn.garvadex.health.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;

/**
 * Binds the contribution layout. It observes one slot (viewModel's submitEnabled) and routes the
 * back button's click to clickAction.
 */
public class ContributionBinding3 extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // These views have no binding tag, so they are found by id. Each value is the view's index
        // in the array that mapBindings returns: 2 for the toolbar and 3 for the picture list.
        viewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 2);
        viewsWithIds.put(cn.garvadex.health.R.id.rv_picture, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView backButton;
    @NonNull
    public final RecyclerView pictureList;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private ActionCallback clickAction;
    @Nullable
    private cn.garvadex.health.ui.contribution.ContributionViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener backButtonListener;
    /**
     * Bit meanings: 0x1 means submitEnabled changed, 0x2 means clickAction was set, 0x4 means
     * viewModel was set, and 0x8 means a full pass. The field starts at -1 so every bit reads as
     * pending until the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;

    public ContributionBinding3(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views are collected: index 0 is the root, 1 the back button, 2 the toolbar and 3
        // the picture list. Views found by binding tag have that tag cleared right after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        this.pictureList = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // listeners
        backButtonListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 96 and 104 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (96 == variableId) {
            setClickAction((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((cn.garvadex.health.ui.contribution.ContributionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickAction(@Nullable ActionCallback ClickAction) {
        this.clickAction = ClickAction;
        synchronized(this) {
            // 0x2 lies outside every mask in executeBindings, so this rebind changes no view. The
            // new callback still takes effect because the click handler reads the field at click
            // time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    public void setViewModel(@Nullable cn.garvadex.health.ui.contribution.ContributionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubmitEnabledChanged((android.arch.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> SubmitEnabled, int fieldId) {
        // fieldId 0 means the LiveData's value changed as a whole. Returning true asks the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step keeps any bit set during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelSubmitEnabledGetValue = null;
        ActionCallback clickAction = this.clickAction;
        cn.garvadex.health.ui.contribution.ContributionViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSubmitEnabled = null;

        // 0xd = 0x8 | 0x4 | 0x1: full pass, viewModel replaced, or submitEnabled changed.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                // Slot 0 matches the observer count given to the super constructor. Passing null
                // when there is no view model drops the old observer.
                updateLiveDataRegistration(0, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.getValue()
                    viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when viewModel is null or submitEnabled holds no value.
            BindingAdaptersKt.setTintByEnabled(this.backButton, viewModelSubmitEnabledGetValue);
        }
        // The listener object is fixed for the binding's life, so only a full pass attaches it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(backButtonListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // clickAction != null
        boolean clickActionJavaLangObjectNull = false;
        // clickAction
        ActionCallback clickAction = this.clickAction;


        clickActionJavaLangObjectNull = (clickAction) != (null);
        if (clickActionJavaLangObjectNull) {



            // If no callback is set, the click is ignored. sourceId is not checked because the
            // only listener was created with id 1.
            clickAction.onClick();
        }
    }
}
