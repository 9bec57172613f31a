/*
 * Shows a MyContributionViewModel's filterLabel LiveData in one TextView, which is the layout's
 * root view. setViewModel sets bit 0x2, a change to the observed label sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings re-reads and re-registers the label
 * LiveData on every pass, then writes its current value. The text is null when the view model or
 * the value is missing.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.ui.mycontribution.MyContributionViewModel;

public class MyContributionBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of mapBindings is the root, so this label is the root view itself.
     */
    @NonNull
    private final TextView label;
    @Nullable
    private MyContributionViewModel viewModel;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }

    public MyContributionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed-field slot, which executeBindings fills with filterLabel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (104 == variableId) {
            setViewModel((MyContributionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the view model sets 0x2, so the next pass reads the new model's filterLabel and
     * moves the observer to it.
     */
    public void setViewModel(@Nullable MyContributionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onLabelChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onLabelChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelLabel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled; returning true makes the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelGetValue = null;
        MyContributionViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelLabel = null;

        // 0x7 spans every bit, so any change re-reads the label.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filterLabel
                    viewModelLabel = viewModel.getFilterLabel();
                }
                // Called even with a null view model, so the observer on a previous model's
                // LiveData is dropped.
                updateLiveDataRegistration(0, viewModelLabel);


            if (viewModelLabel != null) {
                // read viewModel.filterLabel.getValue()
                viewModelLabelGetValue = viewModelLabel.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the LiveData has no value or no view model is set.
            TextViewBindingAdapter.setText(this.label, viewModelLabelGetValue);
        }
    }
}
