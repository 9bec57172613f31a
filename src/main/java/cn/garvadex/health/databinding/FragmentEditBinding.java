/*
 * Binds an input row: a text field, a send image button and a label. The send button's clicks go
 * to an ActionCallback, and a String variable is shown in the label. setText sets bit 0x1 and
 * setHandler sets 0x2, and each requests a rebind. executeBindings writes the label when the text
 * or full-rebind bit is set, and attaches the send listener only on the full-rebind bit 0x4. The
 * text field is only exposed for direct use.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.widget.AutoHideEditText;

public class FragmentEditBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the edit field is found by id, into slot 3. It receives no binding in this class.
        sViewsWithIds.put(R.id.et_content, 3);
    }

    @NonNull
    public final AutoHideEditText etContent;
    @NonNull
    public final AppCompatImageButton ibSend;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;
    @Nullable
    private String text;
    @Nullable
    private cn.garvadex.health.util.ActionCallback handler;
    /**
     * Bit 0x1 marks text changed, 0x2 marks the handler changed, and 0x4 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etContent = (AutoHideEditText) bindings[3];
        this.ibSend = (AppCompatImageButton) bindings[1];
        this.ibSend.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
// listeners
        this.clickListener = new OnClickListener(this, 1);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the handler at click time. A null handler makes the send click do nothing.
        final cn.garvadex.health.util.ActionCallback handler = this.handler;

        final boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onClick();
        }
    }

    @Nullable
    public cn.garvadex.health.util.ActionCallback getHandler() {
        return this.handler;
    }

    public void setHandler(@Nullable cn.garvadex.health.util.ActionCallback Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings, because the click path reads the handler
            // field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            // Marks the text bit so that the next pass rewrites labelText.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The text id expects a String and the handler id expects an ActionCallback. A value of
        // another type would fail the cast.
        boolean variableSet = true;
        if (98 == variableId) {
            setText((String) variable);
        } else if (84 == variableId) {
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
        java.lang.String text = this.text;
        cn.garvadex.health.util.ActionCallback handler = this.handler;

        // The send listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ibSend.setOnClickListener(this.clickListener);
        }
        // 0x5 is the text bit plus the full-rebind bit. For example, setText("Hi") sets 0x1, so
        // the next pass writes "Hi" to labelText. A null text is passed on to the adapter
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4. Because 0x5 includes 0x4, a full rebind also rewrites
            // the label.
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
