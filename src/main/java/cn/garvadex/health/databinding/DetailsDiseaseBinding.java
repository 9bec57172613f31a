/*
 * Binds a disease detail view model to a single title text view. The view model's name LiveData
 * sets the text, and its loading LiveData decides, through setGoneIfTrue, whether the title is
 * hidden. A change from either LiveData, or a new view model, only marks bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads the bits, re-registers the observers in slots 0
 * and 1, and updates only the affected properties.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.ui.details.disease.DetailsDiseaseViewModel;
import cn.garvadex.health.util.BindingAdaptersKt;

public class DetailsDiseaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views used here are found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private DetailsDiseaseViewModel mViewModel;
    /**
     * Bits are 0x1 for a name change, 0x2 for a loading change, 0x4 for the view model and 0x8 for
     * a full refresh.
     */
    private long mDirtyFlags = -1L;

    public DetailsDiseaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the name LiveData and 1 for the loading LiveData.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in both masks 0xd and 0xe, so a full refresh updates both the text
            // and the visibility.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the view model's getLoading() LiveData, which is handled here as the
        // visible flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((LiveData<String>) object,
                        fieldId);
            case 1:
                return onChangeViewModelVisible((android.arch.lifecycle.MutableLiveData<Boolean>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        // Only fieldId 0 is treated as a change; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DetailsDiseaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so swapping the view model re-reads and re-observes both
            // LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags under the lock lets concurrent changes set new bits
            // for a later pass.
            this.mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        DetailsDiseaseViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelVisibleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd combines name, view model and full refresh; 0xe combines loading, view model and
            // full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
                // With a null view model, null is registered in slot 0 and the text becomes null.
                updateLiveDataRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.getName().getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    viewModelVisibleGetValue = viewModelLoading.getValue();
                }
            }
        }
        // For example, a loading change sets 0x2. Since 0x2 & 0xd is 0, the text is left alone and
        // only the visibility is applied again.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Boolean is null when the view model is null or loading holds no value.
            BindingAdaptersKt.setGoneIfTrue(this.title, viewModelVisibleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning the variable was not applied.
        if (104 == variableId) {
            setViewModel((cn.garvadex.health.ui.details.disease.DetailsDiseaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
