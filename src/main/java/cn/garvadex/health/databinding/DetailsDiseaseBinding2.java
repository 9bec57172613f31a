/*
 * Binds a layout whose root is a CoordinatorLayout holding an app bar, a collapsing toolbar, a
 * ViewPager, a page indicator, a toolbar and a RecyclerView, and exposes those views as final
 * fields. The constructor maps the view tree once, and its invalidateAll call marks the binding
 * dirty and requests a rebind. A view model can be passed in through setVariable or setViewModel,
 * but executeBindings only clears the dirty flags, so every view stays as the layout inflated it.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseViewModel;

import com.rd.PageIndicatorView;

public class DetailsDiseaseBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0, the root, is
     * not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final RecyclerView rvDisease;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Bit set of pending work. It starts at -1 (all bits set) until the constructor's
     * invalidateAll narrows it to 2, the only bit this binding sets.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private DetailsDiseaseViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.pv_head, 4);
        // The toolbar's id is read from the image picker module's R class rather than this app's.
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 5);
        sViewsWithIds.put(R.id.rv_disease, 6);
    }

    public DetailsDiseaseBinding2(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above at 1 to 6. Each cast below depends on
        // those indexes matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.pageIndicator = (PageIndicatorView) bindings[4];
        this.rvDisease = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 104 is accepted; any other id returns false.
        if (104 == variableId) {
            setViewModel((DetailsDiseaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable DetailsDiseaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to 0 under the lock is what makes hasPendingBindings report false
        // after a rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
