/*
 * Holds references to a guide screen's ViewPager and PageIndicatorView under a ConstraintLayout
 * root, with no variables and no expressions. The constructor maps three slots and requests one
 * pass, which only clears the dirty flags. Any linking between pager and indicator is left to the
 * code that uses these fields.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;

import com.rd.PageIndicatorView;

public class GuideBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Pager and indicator are found by id into slots 1 and 2. Only the root, found by tag, has
        // its tag cleared.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.pv_guide, 2);
    }

    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The constructor's invalidateAll replaces the -1 with 0x1.
     */
    private long dirtyFlags = -1L;

    public GuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageIndicator = (PageIndicatorView) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching any view, so the only effect is that
        // hasPendingBindings becomes false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit only marks that a pass is pending.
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
