/*
 * Binds a layout of three TextViews, each wired to its own ActionCallback through a numbered
 * OnClickListener. No view is looked up by id; all three buttons and the root are found by binding
 * tag. Three setters record bits 0x1, 0x2 and 0x4 and request a rebind. executeBindings acts only
 * on the full-rebind bit 0x8, attaching the three listeners once. Clicks then read whichever
 * handler field the switch picks, at the moment of the click.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class FragmentDiseaseTypeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener thirdListener;
    @Nullable
    private final View.OnClickListener firstListener;
    @Nullable
    private final View.OnClickListener secondListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView firstButton;
    @NonNull
    public final TextView secondButton;
    @NonNull
    public final TextView thirdButton;
    @Nullable
    private cn.garvadex.health.util.ActionCallback firstHandler;
    @Nullable
    private cn.garvadex.health.util.ActionCallback secondHandler;
    @Nullable
    private cn.garvadex.health.util.ActionCallback thirdHandler;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the first, second and third handler changed, and 0x8 marks a full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentDiseaseTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, then the three buttons in slots 1 to 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (TextView) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (TextView) bindings[2];
        this.secondButton.setTag(null);
        this.thirdButton = (TextView) bindings[3];
        this.thirdButton.setTag(null);
        setRootTag(root);
// listeners
        this.thirdListener = new OnClickListener(this, 3);
        this.firstListener = new OnClickListener(this, 1);
        this.secondListener = new OnClickListener(this, 2);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the number each OnClickListener was created with in the constructor. Each
        // case reads its handler field at click time and skips the call when the field is null.
        switch (sourceId) {
            case 1: {
                final cn.garvadex.health.util.ActionCallback thirdHandler = this.thirdHandler;

                final boolean thirdHandlerJavaLangObjectNull = (thirdHandler) != (null);
                if (thirdHandlerJavaLangObjectNull) {


                    thirdHandler.onClick();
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
            case 3: {
                final cn.garvadex.health.util.ActionCallback firstHandler = this.firstHandler;

                final boolean firstHandlerJavaLangObjectNull = (firstHandler) != (null);
                if (firstHandlerJavaLangObjectNull) {


                    firstHandler.onClick();
                }
                break;
            }
        }
    }

    public void setFirstHandler(@Nullable cn.garvadex.health.util.ActionCallback FirstHandler) {
        this.firstHandler = FirstHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The same id that setVariable matches to route a value into this setter.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Three ids are recognised, one per handler setter. Any other id leaves state alone and
        // returns false.
        boolean variableSet = true;
        if (64 == variableId) {
            setFirstHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else if (28 == variableId) {
            setSecondHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else if (6 == variableId) {
            setThirdHandler((cn.garvadex.health.util.ActionCallback) variable);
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
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback firstHandler = this.firstHandler;
        cn.garvadex.health.util.ActionCallback secondHandler = this.secondHandler;
        cn.garvadex.health.util.ActionCallback thirdHandler = this.thirdHandler;

        // The full-rebind bit is 0x8 here because three handler bits sit below it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstButton.setOnClickListener(this.firstListener);
            this.secondButton.setOnClickListener(this.secondListener);
            this.thirdButton.setOnClickListener(this.thirdListener);
        }
    }

    public void setThirdHandler(@Nullable cn.garvadex.health.util.ActionCallback ThirdHandler) {
        this.thirdHandler = ThirdHandler;
        synchronized (this) {
            // 0x4 is a handler bit in this class, not the full-rebind bit as in the two-handler
            // bindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending handler bits are dropped before the full
            // rebind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the four bits is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
