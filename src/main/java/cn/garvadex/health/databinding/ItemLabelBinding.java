/*
 * Binds four nullable strings onto a label card: an icon URL passed to
 * ImageLoadUtils.loadRoundedImage, two plain texts and a count formatted through a string
 * resource. Each setter records a bit in mDirtyFlags, notifies listeners and requests a rebind;
 * executeBindings reads and clears the bits and updates only the views whose value changed.
 * sViewsWithIds stays null because every view is found by its binding tag.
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

import cn.garvadex.health.R;
import cn.garvadex.health.util.ImageLoadUtils;

public class ItemLabelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIcon;
    // One bit per variable; bit 0x10 forces a full rebind.
    private long mDirtyFlags;
    @Nullable
    private String name;
    @Nullable
    private String url;
    @Nullable
    private String value;
    @Nullable
    private String count;
    @NonNull
    private final MaterialCardView cardRoot;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    public ItemLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 5 slots: the card root at 0 and the four bound views at 1 to 4, all found by tag and all
        // having the tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvLabel = (TextView) bindings[2];
        this.tvLabel.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvValue = (TextView) bindings[4];
        this.tvValue.setTag(null);
        this.setRootTag(root);
        // Swaps the -1 above for the full-rebind bit 16 so the first pass writes all four views.
        this.invalidateAll();
    }

    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setName((String) variable);
        } else if (102 == variableId) {
            this.setUrl((String) variable);
        } else if (98 == variableId) {
            this.setValue((String) variable);
        } else if (44 == variableId) {
            this.setCount((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock, so a setter racing with this pass
        // sets a bit for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String name = this.name;
        String url = this.url;
        String value = this.value;
        String count = this.count;
        // Each mask is 16 plus one variable bit: a lone setCount leaves flags at 8, and only
        // countDirty (8 & 24) is non-zero.
        long nameDirty = dirtyFlags & 17L;
        long urlDirty = dirtyFlags & 18L;
        long valueDirty = dirtyFlags & 20L;
        long countDirty = dirtyFlags & 24L;
        String countValue = null;
        // The string resource is formatted with count only when count or the full-rebind bit
        // changed.
        if (countDirty != 0L) {
            countValue = this.tvValue.getResources().getString(R.string.format_label, count);
        }

        if (urlDirty != 0L) {
            // url is passed with 112 to loadRoundedImage.
            ImageLoadUtils.loadRoundedImage(this.ivIcon, url, 112);
        }

        if (valueDirty != 0L) {
            // value is the text for tvLabel, while tvValue shows the formatted count.
            TextViewBindingAdapter.setText(this.tvLabel, value);
        }

        if (nameDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }

        if (countDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvValue, countValue);
        }

    }

    public void setValue(@Nullable String value) {
        this.value = value;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public void setCount(@Nullable String count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
