/*
 * Binds a language-list screen with a toolbar, a divider, a RecyclerView and one action TextView
 * whose clicks go to an ActionCallback. The constructor maps five slots, creates a listener
 * numbered 1 and triggers a full rebind. setHandler sets bit 0x1. executeBindings attaches the
 * listener only when the full-rebind bit 0x2 is set, and the listener reads the handler field on
 * each click.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

public class FragmentLanguageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Toolbar, divider and list are found by id into slots 2 to 4. The action text is found by
        // tag in slot 1.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.line1, 3);
        sViewsWithIds.put(cn.garvadex.health.R.id.rv_language, 4);
    }

    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final View line;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvLanguage;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private cn.garvadex.health.util.ActionCallback handler;
    @NonNull
    public final TextView actionText;
    /**
     * Bit 0x1 marks the handler changed and 0x2 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentLanguageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.line = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvLanguage = (RecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
// listeners
        this.clickListener = new OnClickListener(this, 1);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With a single listener, sourceId is ignored. A null handler makes the click do nothing.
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
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the handler id is accepted. Any other id returns false.
        boolean variableSet = true;
        if (80 == variableId) {
            setHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback handler = this.handler;

        // The full-rebind bit is 0x2 here because only one variable bit sits below it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, dropping a pending handler bit that executeBindings would not
            // use anyway.
            dirtyFlags = 0x2L;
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
