/*
 * Binds a ConstraintLayout with a toolbar, a crop RecyclerView and a tvSelected TextView whose
 * text, enabled state and click depend on two variables. setChecked and setPresenter each store
 * their value, set a dirty bit, notify the property and request a rebind; executeBindings then
 * reads the bits to decide which views to touch. The checked flag chooses between the done and
 * unselected strings and drives setEnabledState. A click on tvSelected goes through mCallback0 to
 * _internalCallbackOnClick, which calls the current presenter's onClick.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;

import com.alvatec.imagepicker.R;

public class FragmentCropListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView rvCrop;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Built once in the constructor with callback id 1, and attached to tvSelected during a rebind
     * that carries bit 4.
     */
    @Nullable
    private final View.OnClickListener mCallback0;
    /**
     * Bits: 1 means the presenter changed, 2 means checked changed, and 4 means a full
     * invalidation. executeBindings also ORs 8 or 16 into its local copy for the two checked
     * branches.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ActionCallback mPresenter;
    @Nullable
    private Boolean mChecked;

    static {
        // tvSelected at slot 1 has no entry here. It is found through its binding tag, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.rv_crop, 3);
    }

    public FragmentCropListBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rvCrop = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.tvSelected = (TextView) bindings[1];
        this.tvSelected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 29 is the presenter and id 31 is the checked flag; any other id is refused with
        // false.
        if (29 == variableId) {
            setPresenter((ActionCallback) variable);
        } else if (31 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 is in no mask in executeBindings, so no view changes on the rebind. The click handler
     * reads mPresenter at the moment of the click instead.
     */
    public void setPresenter(@Nullable ActionCallback Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCallback presenter = mPresenter;
        String tvSelectedAndroidStringUnselectedTvSelectedAndroidStringDone = null;
        Boolean checked = mChecked;
        boolean checkedBoolean = false;

        // Mask 6 is bits 2 and 4, so this block runs after setChecked or invalidateAll. Example:
        // setChecked(true) leaves the flags at 2; 2 & 6 is 2, checkedBoolean becomes true, and the
        // text is R.string.done. setChecked(false) or setChecked(null) gives R.string.unselected.
        if ((dirtyFlags & 6) != 0) {


            // A null Checked keeps checkedBoolean false, so the text falls back to unselected.
            if (checked != null) {
                // read checked.booleanValue()
                checkedBoolean = checked.booleanValue();
            }
            if ((dirtyFlags & 6) != 0) {
                if (checkedBoolean) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            // read checked ? @string/done : @string/unselected
            tvSelectedAndroidStringUnselectedTvSelectedAndroidStringDone = ((checkedBoolean) ? (tvSelected.getResources().getString(cn.garvadex.health.R.string.done)) : (tvSelected.getResources().getString(cn.garvadex.health.R.string.unselected)));
        }

        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.tvSelected, tvSelectedAndroidStringUnselectedTvSelectedAndroidStringDone);
            // setEnabledState receives the raw Boolean, which may be null, while the text uses the
            // null-safe checkedBoolean.
            BindingAdaptersKt.setEnabledState(this.tvSelected, checked);
        }
        // Only invalidateAll sets bit 4, so the listener is attached after construction or a later
        // invalidateAll, not on variable changes.
        if ((dirtyFlags & 4) != 0) {

            this.tvSelected.setOnClickListener(mCallback0);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ActionCallback presenter = mPresenter;


        // The presenter is read at click time, so one set after binding is still used. With no
        // presenter set, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick();
        }
    }
}
