/*
 * Binds a ConstraintLayout that holds a title TextView and a SpeedRecyclerView, and exposes both
 * as fields for callers to fill. It declares no binding variables. The constructor maps the views
 * and marks the binding dirty, and the rebind that follows only clears that flag.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.widget.SpeedRecyclerView;

public class DiseaseListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are found by id; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SpeedRecyclerView rvDisease;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout root;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.textView29, 1);
        sViewsWithIds.put(R.id.rv_disease, 2);
    }

    public DiseaseListBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, title and list. The casts below must follow the indexes given in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rvDisease = (SpeedRecyclerView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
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
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole binding, since no variables are tracked.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags to 0 here is the only effect of a rebind, and it turns
        // hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
