/*
 * Binds a layout with a title, an icon and two MaterialButtons, and sends each button's click to
 * the ActionCallback set for it. The constructor resolves the views through mapBindings, creates
 * two OnClickListener objects numbered 1 and 2, and calls invalidateAll so that the first
 * executeBindings pass attaches them. Each setter stores its handler, sets its own dirty bit and
 * requests a rebind. executeBindings clears the bits but acts only on 0x4, so the listeners are
 * attached once and read the current handler when a click arrives. dirtyFlags is shared state,
 * guarded by synchronizing on this.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;

public class ButtonBarBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView28, 3);
        sViewsWithIds.put(R.id.imageView12, 4);
    }

    @Nullable
    private final View.OnClickListener secondListener;
    @Nullable
    private final View.OnClickListener firstListener;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialButton secondButton;
    @Nullable
    private cn.garvadex.health.util.ActionCallback firstHandler;
    @Nullable
    private cn.garvadex.health.util.ActionCallback secondHandler;
    /**
     * Bit 0x1 marks firstHandler changed, 0x2 marks secondHandler changed, and 0x4 marks a full
     * rebind. The starting -1 is replaced in the constructor by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array of 5 slots: index 0 is the root, 1 and 2 are the tagged buttons, and 3 and 4 come
        // from sViewsWithIds. The casts below depend on this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstButton = (MaterialButton) bindings[1];
        // Clears the tag that mapBindings used to find this view. iconView and titleText were
        // found by id, so they keep their tags.
        this.firstButton.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.secondButton = (MaterialButton) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
// listeners
        this.secondListener = new OnClickListener(this, 2);
        this.firstListener = new OnClickListener(this, 1);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number passed to each OnClickListener in the constructor: 1 for
        // firstListener and 2 for secondListener.
        switch (sourceId) {
            case 1: {
                // The field is read when the click arrives, so a handler set after binding takes
                // effect without re-attaching listeners. A null handler makes the click do
                // nothing.
                final cn.garvadex.health.util.ActionCallback firstHandler = this.firstHandler;

                final boolean firstHandlerJavaLangObjectNull = (firstHandler) != (null);
                if (firstHandlerJavaLangObjectNull) {


                    firstHandler.onClick();
                }
                break;
            }
            case 2: {
                final cn.garvadex.health.util.ActionCallback secondHandler = this.secondHandler;

                final boolean secondHandlerJavaLangObjectNull = (secondHandler) != (null);
                if (secondHandlerJavaLangObjectNull) {


                    secondHandler.onClick();
                }
                break;
            }
        }
    }

    public void setFirstHandler(@Nullable cn.garvadex.health.util.ActionCallback FirstHandler) {
        this.firstHandler = FirstHandler;
        synchronized (this) {
            // Sets only this handler's bit. executeBindings ignores that bit, so this rebind
            // changes no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matches the same ids that the two setters pass to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        boolean variableSet = true;
        if (96 == variableId) {
            setFirstHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else if (15 == variableId) {
            setSecondHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSecondHandler(@Nullable cn.garvadex.health.util.ActionCallback SecondHandler) {
        this.secondHandler = SecondHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running meanwhile either lands
        // in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback firstHandler = this.firstHandler;
        cn.garvadex.health.util.ActionCallback secondHandler = this.secondHandler;

        // 0x4 is set only by invalidateAll, that is, at construction or on an explicit full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButton.setOnClickListener(this.firstListener);
            this.secondButton.setOnClickListener(this.secondListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending handler bits are dropped. Nothing is lost,
            // because executeBindings acts only on 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including a handler bit, is waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
