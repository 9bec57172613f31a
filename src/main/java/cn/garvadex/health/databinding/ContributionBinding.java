/*
 * Holds direct references to a refresh layout and the RecyclerView inside it, with no variables
 * and no observed values. The constructor maps the two views and schedules one rebind, and
 * executeBindings only clears the pending flag, so code drives both views through the public
 * fields.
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

public class ContributionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds =  new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rv_contribution, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ContributionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {

        // There are zero observable slots because nothing is observed.
        super(bindingComponent, root, 0);

        // Slot 0 is the tagged root, and slot 1 is rv_contribution, found by id.
        final  Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);

        this.recyclerView = (RecyclerView) bindings[1]; 

        this.refreshLayout = (SwipeRefreshLayout) bindings[0]; 
        this.refreshLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x1 is the only bit used; executeBindings clears it without touching any view.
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
