/*
 * Binds a title string and an icon resource id to a row. The title goes into a text view, and the
 * id, unboxed with null becoming 0, is passed to ImageLoadUtils.setArrowIcon. Each setter sets one
 * dirty bit and requests a rebind, and executeBindings applies only what changed. The content text
 * view is looked up by id and is not set from any value.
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

import cn.garvadex.health.R;
import cn.garvadex.health.util.ImageLoadUtils;

public class ItemIconTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private String mTitle;
    @Nullable
    private Integer mIconRes;
    /**
     * Bits are 0x1 for the title, 0x2 for the icon resource and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemIconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        // This view has no tag to clear because it was found by id.
        this.content = (TextView) bindings[3];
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
            // 0x4 is in both masks 0x5 and 0x6, so the first pass sets both the icon and the
            // title.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setIconRes(@Nullable Integer IconRes) {
        this.mIconRes = IconRes;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps calls made during this pass for the next one.
            this.mDirtyFlags = 0;
        }
        final String Title = this.mTitle;
        final Integer IconRes = this.mIconRes;
        // Stays 0 when the icon bits are clear, but in that case it is also not used below.
        int iconResValue = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Integer into 0 instead of throwing, so a missing icon passes
            // 0 to setArrowIcon.
            iconResValue = ViewDataBinding.safeUnbox(IconRes);
        }
        // Uses the same mask as the unboxing above, so the icon is set only when iconResValue
        // holds the current value.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageLoadUtils.setArrowIcon(this.icon, iconResValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, Title);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The title uses id 98 and the icon uses id 95; any other id returns false.
        if (98 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (95 == variableId) {
            setIconRes((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
