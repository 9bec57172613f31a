/*
 * Binds a single FrameLayout root to a nullable Integer count. setCount, or setVariable with id
 * 27, stores the value and sets a dirty bit, and executeBindings later takes and clears the bits
 * and passes the count to setSquareWidth with a fixed 3. Bit 0x1 marks the count as changed and
 * 0x2 marks a full rebind, so either one triggers the adapter.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FrameContainerBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, so
     * hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout container;

    public FrameContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Binding variable id of the count
        switch (variableId) {
            case 27:
                // The cast throws ClassCastException for anything but an Integer or null; any
                // other variable id falls through and returns false.
                setCount((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    private Integer count;

    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer count = null;
        synchronized (this) {
            // Copying and clearing under the lock means a setCount that runs after this point sets
            // its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        count = this.count;

        if ((dirtyFlags & 0x3L) != 0) {
            cn.garvadex.health.util.BindingAdaptersKt.setSquareWidth(this.container, count, 3);
        }
    }
}
