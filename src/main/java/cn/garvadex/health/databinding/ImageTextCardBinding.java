/*
 * Binds three plain strings (label, image URL and description) to a card's image and two text
 * views. Nothing is observed, so each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings then pushes only the values whose bit, or the full-refresh bit, is
 * set.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.util.ImageLoadUtils;

public class ImageTextCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView label;
    @NonNull
    private final MaterialCardView card;
    @Nullable
    private String mLabel;
    @Nullable
    private String mImageUrl;
    @Nullable
    private String mDescription;
    /**
     * Bits are 0x1 for the label, 0x2 for the image URL, 0x4 for the description and 0x8 for a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public ImageTextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Four views: the card at slot 0, the image at 1, the description at 2 and the label at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.description = (TextView) bindings[2];
        this.description.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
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
            // 0x8 lies in all three masks, so the first pass sets every view.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Each notifyPropertyChanged id matches the one that setVariable maps to this setter.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps a setter call made during this pass from being lost.
            this.mDirtyFlags = 0;
        }
        final String Label = this.mLabel;
        final String ImageUrl = this.mImageUrl;
        final String Description = this.mDescription;
        // Each mask is one bit plus 0x8: 0xa for the image, 0xc for the description and 0x9 for
        // the label. For example, calling setLabel and then setDescription before a pass gives
        // 0x5, which refreshes both texts and leaves the image alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // 112 is passed through unchanged to loadRoundedImage.
            ImageLoadUtils.loadRoundedImage(this.image, ImageUrl, 112);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.description, Description);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.label, Label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Values are cast straight to String; any other id returns false.
        if (21 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (102 == variableId) {
            setImageUrl((java.lang.String) variable);
        } else if (98 == variableId) {
            setDescription((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
