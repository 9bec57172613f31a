/*
 * Binds a text string and a Boolean to one title view. The string sets its text, and the Boolean
 * is applied through BindingAdaptersKt.bindSelected. Each setter sets its own dirty bit and
 * requests a rebind, and executeBindings applies only the changed parts. The line view is found by
 * id and is not set from any value.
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
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.BindingAdaptersKt;

public class ItemLineTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line2, 2);
    }

    @NonNull
    public final View line;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private String mText;
    @Nullable
    private Boolean mVisible;
    /**
     * Bits are 0x1 for the text, 0x2 for the visible flag and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemLineTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // This view keeps its tag because it was found by id.
        this.line = (View) bindings[2];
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
            // 0x4 lies in both masks, so the first pass sets both the text and the selected state.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps setter calls made during this pass for the next one.
            this.mDirtyFlags = 0;
        }
        final String Text = this.mText;
        final Boolean Visible = this.mVisible;
        // For example, setVisible alone gives 0x2. Since 0x2 & 0x5 is 0, the text is kept and only
        // bindSelected runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, Text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The Boolean is passed to bindSelected as given, including when it is null.
            BindingAdaptersKt.bindSelected(this.title, Visible);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Text uses id 98 and the visible flag uses id 83; any other id returns false.
        if (98 == variableId) {
            setText((java.lang.String) variable);
        } else if (83 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
