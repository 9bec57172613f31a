/*
 * Binds one Crop to a list cell: its picture, selection state and name. setCrop sets bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings tests both with the mask 0x3. Any change therefore
 * rewrites all three view properties together. No fields are observed, so edits inside the Crop
 * object reach the views only after setCrop or invalidateAll is called again.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.util.ImageLoadUtils;

public class CropItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView picture;
    @NonNull
    public final TextView nameText;
    @Nullable
    private Crop crop;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // With no id table, all three views are found through binding tags in slots 0 to 2.
        sViewsWithIds = null;
    }

    public CropItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.picture = (ImageView) bindings[1];
        this.picture.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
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
        if (24 == variableId) {
            setCrop((Crop) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCrop(@Nullable Crop crop) {
        this.crop = crop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Always false, because the constructor declared zero observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setCrop arriving mid-pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when crop is null: not selected, no image URL and no name.
        boolean cropSelected = false;
        java.lang.String cropSelectedName = null;
        java.lang.String cropPics = null;
        Crop crop = this.crop;

        if ((dirtyFlags & 0x3L) != 0) {



                if (crop != null) {
                    // read crop.selected
                    cropSelected = crop.getSelected();
                    // read crop.pics
                    cropPics = crop.getPics();
                    // read crop.name
                    cropSelectedName = crop.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null crop the picture is deselected, loadCircleImage receives a null URL and
            // the name text becomes null.
            this.picture.setSelected(cropSelected);
            ImageLoadUtils.loadCircleImage(this.picture, cropPics, 40);
            TextViewBindingAdapter.setText(this.nameText, cropSelectedName);
        }
    }
}
