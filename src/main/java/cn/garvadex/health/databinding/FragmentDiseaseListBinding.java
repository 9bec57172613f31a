/*
 * Binds a list screen whose status TextView shows one of two strings, chosen by a nullable
 * Boolean, and sends the status text's clicks to a single ActionCallback. The constructor maps
 * five view slots, creates one OnClickListener and triggers a full rebind. setHandler sets bit 0x1
 * and setSelected sets 0x2. executeBindings refreshes the text and enabled state when 0x2 or 0x4
 * is set, and attaches the click listener only on 0x4. The listener reads the handler field when
 * the click arrives.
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

import com.alvatec.imagepicker.R;

public class FragmentDiseaseListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Toolbar, divider and list are found by id into slots 2 to 4. The status text is found by
        // tag in slot 1 and the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.line, 3);
        sViewsWithIds.put(cn.garvadex.health.R.id.rv_disease, 4);
    }

    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView rvDisease;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView statusText;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private cn.garvadex.health.util.ActionCallback handler;
    @Nullable
    private Boolean selected;
    /**
     * Bit 0x1 marks the handler changed, 0x2 marks selected changed, and 0x4 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentDiseaseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.line = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvDisease = (RecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
// listeners
        this.clickListener = new OnClickListener(this, 1);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only one listener exists, so sourceId is not examined. A null handler makes the click do
        // nothing.
        final cn.garvadex.health.util.ActionCallback handler = this.handler;

        final boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onClick();
        }
    }

    public void setHandler(@Nullable cn.garvadex.health.util.ActionCallback Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts the handler id and the selected id. The selected value is cast to Boolean, so
        // another type would throw ClassCastException here.
        boolean variableSet = true;
        if (29 == variableId) {
            setHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else if (31 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback handler = this.handler;
        java.lang.Boolean selected = this.selected;
        java.lang.String statusTextJavaLangObjectSelectedStatusTextResourcesGetStringSelectedBoolean = null;
        boolean selectedBoolean = false;

        // 0x6 combines the selected bit and the full-rebind bit, so the text is recomputed when
        // either is set.
        if ((dirtyFlags & 0x6L) != 0) {


            // safeUnbox turns a null Boolean into false, so null shows the unselected string: null
            // becomes false, which selects R.string.unselected.
            selectedBoolean = safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // Both strings come from the status view's own resources, so they follow that view's
            // locale and configuration.
            statusTextJavaLangObjectSelectedStatusTextResourcesGetStringSelectedBoolean = selectedBoolean ? statusText.getResources().getString(cn.garvadex.health.R.string.done) : statusText.getResources().getString(cn.garvadex.health.R.string.unselected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, statusTextJavaLangObjectSelectedStatusTextResourcesGetStringSelectedBoolean);
            // Receives the raw Boolean rather than the unboxed value, so a null selected reaches
            // this adapter as null.
            cn.garvadex.health.util.BindingAdaptersKt.setEnabledState(this.statusText, selected);
        }
        // The listener is attached only on a full rebind, so setSelected and setHandler never
        // re-attach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.statusText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4. Because 0x6 includes 0x4, a full rebind also refreshes
            // the status text.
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
}
