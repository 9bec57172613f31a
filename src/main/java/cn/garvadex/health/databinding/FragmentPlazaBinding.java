/*
 * Binds the plaza fragment layout to its two views. It finds the RecyclerView and the
 * SwipeRefreshLayout in the inflated layout and exposes them as fields. It has no variables or
 * observed data, so a binding pass only clears the dirty flag.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;

public class FragmentPlazaBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_plaza, 1);
    }

    @NonNull
    public final RecyclerView rvPlaza;
    @NonNull
    public final SwipeRefreshLayout srlPlaza;
    private long mDirtyFlags = -1L;

    public FragmentPlazaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root view, which the cast below takes as the SwipeRefreshLayout. Index 1
        // comes from the id table above, so the array is sized for 2 views.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rvPlaza = (RecyclerView) bindings[1];
        this.srlPlaza = (SwipeRefreshLayout) bindings[0];
        this.srlPlaza.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // There is nothing to bind, so a pass only clears the flag that invalidateAll set,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, yet every id, known or not, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

}
