/*
 * Holds references to the main screen's app bar, toolbar, tab layout and ViewPager, and stores two
 * tab callbacks that arrive through setVariable. Nothing is observed, and executeBindings changes
 * no view: it only clears the pending flag that invalidateAll sets. Callers work with the views
 * through the public fields.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ActionCallback;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public class MainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds =  new SparseIntArray();

    static {
        // Every child view is found by id, and only the coordinator root is tagged, at slot 0. Two
        // of these ids come from the imagepicker library's R class instead of the app's own.
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 2);
        viewsWithIds.put(R.id.tabs, 3);
        viewsWithIds.put(com.alvatec.imagepicker.R.id.container, 4);
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final DachshundTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {

        super(bindingComponent, root, 0);

        // There are 5 slots: the root at 0 and the four id-mapped views at 1 to 4, matching the
        // indices put into viewsWithIds.
        final  Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);

        this.appBar = (AppBarLayout) bindings[1]; 

        this.viewPager = (ViewPager) bindings[4]; 

        this.coordinatorLayout = (CoordinatorLayout) bindings[0]; 
        this.coordinatorLayout.setTag(null);

        this.tabLayout = (DachshundTabLayout) bindings[3]; 

        this.toolbar = (Toolbar) bindings[2]; 

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        return false;
    }

    /**
     * Ids 40 and 66 go to the two tab callback setters, which return true; any other id returns
     * false and stores nothing. A value that is not an ActionCallback fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (40 == variableId) {

            setOnTabSelected((ActionCallback) variable);
        }
        else if (66 == variableId) {

            setOnTabReselected((ActionCallback) variable);
        }
        else {

            return false;
        }

        return true;
    }

    // These variables are not bound to any view, so no rebind is requested
    public void setOnTabSelected(@Nullable ActionCallback onTabSelected) {

        this.onTabSelected = onTabSelected;
    }

    public void setOnTabReselected(@Nullable ActionCallback onTabReselected) {

        this.onTabReselected = onTabReselected;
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

            // 0x4 is the only bit this binding ever sets; hasPendingBindings reports it until
            // executeBindings clears it.
            dirtyFlags = 0x4L;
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

    /**
     * These callbacks are only stored; nothing in this binding reads either of them back.
     */
    @Nullable
    private ActionCallback onTabSelected;

    @Nullable
    private ActionCallback onTabReselected;
}
