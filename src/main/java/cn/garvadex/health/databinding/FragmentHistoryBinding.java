/*
 * Holds references to a SwipeRefreshLayout root and the RecyclerView inside it, with no bound
 * variables and no expressions. Dirty flags are kept only so the base class sees one pending pass
 * after construction; executeBindings clears them and writes nothing to the views.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;

public class FragmentHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is found by id into slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.rv_history, 1);
    }

    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final SwipeRefreshLayout srlHistory;
    /**
     * Only bit 0x1 is ever set, by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rvHistory = (RecyclerView) bindings[1];
        this.srlHistory = (SwipeRefreshLayout) bindings[0];
        this.srlHistory.setTag(null);
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false after the first pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit exists only to signal that a pass is pending.
            dirtyFlags = 0x1L;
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
}
