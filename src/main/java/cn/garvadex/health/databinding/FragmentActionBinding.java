/*
 * Binds a row of action views (comment, count, like, oppose) and a group to a visibility flag, a
 * count string and four click callbacks. Each setter stores its value, raises a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and touches
 * only the views tied to bits that were set. Click listeners are created once, and each carries a
 * source id that routes the click back through _internalCallbackOnClick to the matching callback,
 * which is read at click time.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.TextBindings;

public class FragmentActionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Group group;
    @NonNull
    private final ConstraintLayout actionsLayout;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView likeView;
    @NonNull
    public final TextView opposeView;
    // variables
    @Nullable
    private Boolean visible;
    @Nullable
    private ActionCallback countHandler;
    @Nullable
    private ActionCallback likeHandler;
    @Nullable
    private ActionCallback opposeHandler;
    @Nullable
    private String countText;
    @Nullable
    private ActionCallback commentHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener likeClickListener;
    @Nullable
    private final android.view.View.OnClickListener opposeClickListener;
    @Nullable
    private final android.view.View.OnClickListener countClickListener;
    @Nullable
    private final android.view.View.OnClickListener commentClickListener;

    public FragmentActionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root layout at 0, the count, comment, like and oppose views at 1 to 4,
        // and the group at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.group = (Group) bindings[5];
        this.group.setTag(null);
        this.actionsLayout = (ConstraintLayout) bindings[0];
        this.actionsLayout.setTag(null);
        this.commentView = (TextView) bindings[2];
        this.commentView.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.likeView = (TextView) bindings[3];
        this.likeView.setTag(null);
        this.opposeView = (TextView) bindings[4];
        this.opposeView.setTag(null);
        setRootTag(root);
        // listeners
        likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        opposeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        countClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        commentClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, which is tied to no variable. It makes the next executeBindings
                // attach the click listeners and, through the masks 0x41 and 0x50, also refresh
                // visibility and the labels.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch matches one of the layout's six variable ids. An id matching none of them
        // returns false.
        if (26 == variableId) {
            setCountHandler((ActionCallback) variable);
        }
        else if (46 == variableId) {
            setLikeHandler((ActionCallback) variable);
        }
        else if (62 == variableId) {
            setOpposeHandler((ActionCallback) variable);
        }
        else if (91 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (55 == variableId) {
            setCountText((String) variable);
        }
        else if (20 == variableId) {
            setCommentHandler((ActionCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the change to observers of this binding. requestRebind
        // then schedules executeBindings, where the bit set above is consumed.
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setCountHandler(@Nullable ActionCallback CountHandler) {
        this.countHandler = CountHandler;
        synchronized(this) {
            // The handler bits 0x2, 0x4, 0x8 and 0x20 are not tested in executeBindings. The click
            // path reads the field directly, so a new handler takes effect on the next click
            // without any view update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setLikeHandler(@Nullable ActionCallback LikeHandler) {
        this.likeHandler = LikeHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setOpposeHandler(@Nullable ActionCallback OpposeHandler) {
        this.opposeHandler = OpposeHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setCountText(@Nullable String CountText) {
        this.countText = CountText;
        synchronized(this) {
            // Flag 4. executeBindings applies countText to three label views when this bit or flag
            // 6 is set.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    // Getters of the variables, as the generated binding has them (Kotlin sets them as properties)
    @Nullable
    public Boolean getVisible() {
        return this.visible;
    }
    @Nullable
    public ActionCallback getCountHandler() {
        return this.countHandler;
    }
    @Nullable
    public ActionCallback getLikeHandler() {
        return this.likeHandler;
    }
    @Nullable
    public ActionCallback getOpposeHandler() {
        return this.opposeHandler;
    }
    @Nullable
    public String getCountText() {
        return this.countText;
    }
    @Nullable
    public ActionCallback getCommentHandler() {
        return this.commentHandler;
    }
    public void setCommentHandler(@Nullable ActionCallback CommentHandler) {
        this.commentHandler = CommentHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id given to each listener in the constructor. Each case copies the field
        // to a local before the null check, so the handler that is checked is the same one that is
        // called. A null handler makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // likeHandler != null
                boolean likeHandlerNotNull = false;
                // likeHandler
                ActionCallback likeHandler = this.likeHandler;


                likeHandlerNotNull = (likeHandler) != (null);
                if (likeHandlerNotNull) {



                    likeHandler.onClick();
                }
                break;
            }
            case 4: {
                // opposeHandler
                ActionCallback opposeHandler = this.opposeHandler;
                // opposeHandler != null
                boolean opposeHandlerNotNull = false;


                opposeHandlerNotNull = (opposeHandler) != (null);
                if (opposeHandlerNotNull) {



                    opposeHandler.onClick();
                }
                break;
            }
            case 1: {
                // countHandler != null
                boolean countHandlerNotNull = false;
                // countHandler
                ActionCallback countHandler = this.countHandler;


                countHandlerNotNull = (countHandler) != (null);
                if (countHandlerNotNull) {



                    countHandler.onClick();
                }
                break;
            }
            case 2: {
                // commentHandler != null
                boolean commentHandlerNotNull = false;
                // commentHandler
                ActionCallback commentHandler = this.commentHandler;


                commentHandlerNotNull = (commentHandler) != (null);
                if (commentHandlerNotNull) {



                    commentHandler.onClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelVisible = visible;
        ActionCallback viewModelCountHandler = countHandler;
        ActionCallback viewModelLikeHandler = likeHandler;
        ActionCallback viewModelOpposeHandler = opposeHandler;
        java.lang.String viewModelCountText = countText;
        ActionCallback viewModelCommentHandler = commentHandler;

        // Each mask pairs a variable's bit with flag 6: 0x41 is visible (0x1) or full invalidation
        // (0x40), and 0x50 is countText (0x10) or full invalidation. For example, after only
        // setVisible, dirtyFlags is 0x1, so visibility updates while the labels and listeners are
        // left alone.
        final long fieldVisible = dirtyFlags & 0x41L;
        final long fieldCountText = dirtyFlags & 0x50L;

        if ((fieldVisible & dirtyFlags) != 0) {

            // The same visible value drives the group through setGoneIfTrue and the count view
            // through setVisibleIfTrue. A null value is passed to both adapters unchanged.
            BindingAdaptersKt.setGoneIfTrue(this.group, viewModelVisible);
            BindingAdaptersKt.setVisibleIfTrue(this.countView, viewModelVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only under flag 6, that is on the first bind or after
            // invalidateAll. They need no reattaching when handlers change, because they look up
            // the current handler on each click.
            this.commentView.setOnClickListener(commentClickListener);
            this.countView.setOnClickListener(countClickListener);
            this.likeView.setOnClickListener(likeClickListener);
            this.opposeView.setOnClickListener(opposeClickListener);
        }
        if (fieldCountText != 0) {

            // Each of the three views gets its own label string resource paired with the same
            // countText. The count view itself receives no text here.
            TextBindings.setLabeledText(this.commentView, this.commentView.getResources().getString(R.string.comment), viewModelCountText);
            TextBindings.setLabeledText(this.likeView, this.likeView.getResources().getString(R.string.like), viewModelCountText);
            TextBindings.setLabeledText(this.opposeView, this.opposeView.getResources().getString(R.string.oppose), viewModelCountText);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): countHandler
        flag 2 (0x4L): likeHandler
        flag 3 (0x8L): opposeHandler
        flag 4 (0x10L): countText
        flag 5 (0x20L): commentHandler
        flag 6 (0x40L): null
    flag mapping end*/
}
