/*
 * Binds the comment list screen. The toolbar title is built from the commentCount variable and a
 * format string resource, and the reply button's click goes to clickAction. No LiveData is
 * observed, so the views change only when a setter runs or all bindings are invalidated.
 * executeBindings acts on the dirty bits those calls leave.
 */
package cn.garvadex.health.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ActionCallback;

public class FragmentCommentListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // The reply list has no binding tag and is found by id at index 3.
        viewsWithIds.put(R.id.rv_reply, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialButton replyButton;
    @NonNull
    public final RecyclerView rvReply;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private ActionCallback clickAction;
    @Nullable
    private java.lang.Boolean visible;
    @Nullable
    private java.lang.Integer commentCount;
    // listeners
    @Nullable
    private final View.OnClickListener replyButtonListener;
    /**
     * Bit meanings: 0x2 is clickAction, 0x4 is commentCount and 0x8 is a full pass. The field
     * starts at -1 so every bit is pending until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;

    public FragmentCommentListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots means onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyButton = (MaterialButton) bindings[2];
        this.replyButton.setTag(null);
        this.rvReply = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        replyButtonListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setClickAction((ActionCallback) variable);
        } else if (22 == variableId) {
            setCommentCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.visible = Visible;
    }
    public void setClickAction(@Nullable ActionCallback ClickAction) {
        // 0x2 is in no mask in executeBindings, so no view changes. The click handler reads this
        // field at click time, so the new callback still works.
        this.clickAction = ClickAction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCommentCount(@Nullable java.lang.Integer CommentCount) {
        this.commentCount = CommentCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxToolbarResourcesGetStringCommentCount = null;
        ActionCallback clickAction = this.clickAction;
        java.lang.Integer commentCount = this.commentCount;

        // Mask 0xc covers a full pass or a new count. safeUnbox turns a null count into 0, so the
        // title is formatted with 0; a count of 12 is formatted with 12.
        if ((dirtyFlags & 0xcL) != 0) {
            // read toolbar.getResources().getString(R.string.format_comment_count, commentCount)
            androidxDatabindingViewDataBindingSafeUnboxToolbarResourcesGetStringCommentCount = toolbar.getResources().getString(R.string.format_comment_count, android.databinding.ViewDataBinding.safeUnbox(commentCount));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on the full pass.
            this.replyButton.setOnClickListener(replyButtonListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbar.setTitle(androidxDatabindingViewDataBindingSafeUnboxToolbarResourcesGetStringCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // clickAction != null
        boolean clickActionJavaLangObjectNull = false;
        // clickAction
        ActionCallback clickAction = this.clickAction;


        clickActionJavaLangObjectNull = (clickAction) != (null);
        if (clickActionJavaLangObjectNull) {



            // If no callback is set, the click is ignored. sourceId is not checked because this is
            // the only listener, created with id 1.
            clickAction.onClick();
        }
    }

    @Nullable
    public ActionCallback getClickAction() {
        return this.clickAction;
    }

    public java.lang.Integer getCommentCount() {
        return commentCount;
    }
}
