/*
 * Binds a screen with a ViewPager and two TextViews used as tappable labels, and sends each
 * label's click to its own ActionCallback. The constructor maps four view slots, creates listeners
 * numbered 1 and 2, and triggers a full rebind. The handler setters only record their dirty bits.
 * executeBindings attaches both listeners when the full-rebind bit 0x4 is set, and each listener
 * reads its handler field when the click arrives. Access to dirtyFlags is synchronized on this.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alvatec.imagepicker.R;

public class ContainerBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the ViewPager is found by id, into slot 3. The root and the two labels are found
        // through binding tags in slots 0 to 2.
        sViewsWithIds.put(R.id.container, 3);
    }

    @Nullable
    private final View.OnClickListener secondListener;
    @Nullable
    private final View.OnClickListener firstListener;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView firstLabel;
    @Nullable
    private cn.garvadex.health.util.ActionCallback secondHandler;
    @Nullable
    private cn.garvadex.health.util.ActionCallback firstHandler;
    /**
     * Bit 0x1 marks secondHandler changed, 0x2 marks firstHandler changed, and 0x4 marks a full
     * rebind. The constructor overwrites the initial -1.
     */
    private long dirtyFlags = -1L;

    public ContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 firstLabel, 2 secondLabel, 3 viewPager. The casts below rely on
        // this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLabel = (TextView) bindings[2];
        this.secondLabel.setTag(null);
        this.firstLabel = (TextView) bindings[1];
        this.firstLabel.setTag(null);
        setRootTag(root);
// listeners
        this.secondListener = new OnClickListener(this, 2);
        this.firstListener = new OnClickListener(this, 1);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the number given to each OnClickListener in the constructor. A null
        // handler makes the click do nothing.
        switch (sourceId) {
            case 1: {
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

    public void setSecondHandler(@Nullable cn.garvadex.health.util.ActionCallback SecondHandler) {
        this.secondHandler = SecondHandler;
        synchronized (this) {
            // The bit order is reversed relative to the field order here: second is 0x1 and first
            // is 0x2. Neither bit is read by executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two ids are recognised, the same ones the setters pass to notifyPropertyChanged.
        // Anything else returns false with no change.
        boolean variableSet = true;
        if (40 == variableId) {
            setSecondHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else if (66 == variableId) {
            setFirstHandler((cn.garvadex.health.util.ActionCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFirstHandler(@Nullable cn.garvadex.health.util.ActionCallback FirstHandler) {
        this.firstHandler = FirstHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a concurrent setter's bit lands either in this
        // pass or in the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garvadex.health.util.ActionCallback secondHandler = this.secondHandler;
        cn.garvadex.health.util.ActionCallback firstHandler = this.firstHandler;

        // Listeners are attached only on a full rebind. Since they look up handlers lazily, later
        // handler changes need no new attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.secondLabel.setOnClickListener(this.secondListener);
            this.firstLabel.setOnClickListener(this.firstListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit alone.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit remains, even a handler bit that
            // executeBindings would not act on.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
