/*
 * Binds the picture activity layout: a root frame, a toolbar and two view stubs, with no variables
 * of its own. Views are resolved once into fixed slots in the constructor. Each rebind only
 * forwards execution to whatever bindings the stubs have inflated, so their content is refreshed
 * together with this one.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.alvatec.imagepicker.R;

public class ActivityPictureBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Slot 0 is the root, so the two stubs and the
     * toolbar take slots 1 to 3, and the constructor reads them back by those same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cn.garvadex.health.R.id.stub0, 1);
        sViewsWithIds.put(cn.garvadex.health.R.id.stub1, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final android.databinding.ViewStubProxy firstStub;
    @NonNull
    public final android.databinding.ViewStubProxy secondStub;
    @NonNull
    public final Toolbar toolbar;

    public ActivityPictureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root plus the three id-mapped views, up to index 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Wrapping each stub in a ViewStubProxy linked to this binding gives the stub's layout its
        // own binding once inflated, which executeBindings can then reach.
        this.firstStub = new android.databinding.ViewStubProxy((ViewStub) bindings[1]);
        this.firstStub.setContainingBinding(this);
        this.secondStub = new android.databinding.ViewStubProxy((ViewStub) bindings[2]);
        this.secondStub.setContainingBinding(this);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so invalidation sets just that bit. The field starts at all
                // ones, so a binding counts as pending until the first executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change made while bindings run
            // raises a fresh flag rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // inflated stubs get their bindings executed along with this one
        if (this.firstStub.getBinding() != null) {
            executeBindingsOn(this.firstStub.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            executeBindingsOn(this.secondStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
