/*
 * Binds the add-comment screen: a send button whose tint follows the view model's canSubmit live
 * data and whose click calls a handler, plus a toolbar and a list reached by id. setViewModel
 * marks the binding dirty. executeBindings then fetches canSubmit, registers it in observable slot
 * 0 and reads its current value. Later changes to that live data arrive through onFieldChange, set
 * flag 0 and trigger the same path again, so the tint tracks the live value.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.ui.comment.AddCommentViewModel;
import cn.garvadex.health.util.BindingAdaptersKt;

import com.alvatec.imagepicker.R;

public class FragmentAddCommentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id-mapped views take slots 2 and 3, after the root at 0 and the send button at 1.
        // Being found by id rather than by binding tag, they are not tag-cleared in the
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.rv_add_comment, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvAddComment;
    @NonNull
    private final AppCompatImageView sendButton;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private cn.garvadex.health.util.ActionCallback handler;
    @Nullable
    private AddCommentViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener sendClickListener;

    public FragmentAddCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, the one updateLiveDataRegistration fills with
        // canSubmit.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (AppCompatImageView) bindings[1];
        this.sendButton.setTag(null);
        this.rvAddComment = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // listeners
        sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 is the full-bind bit: it attaches the click listener and, through the
                // mask 0xd, also refreshes the tint.
                dirtyFlags = 0x8L;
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
        if (96 == variableId) {
            setHandler((cn.garvadex.health.util.ActionCallback) variable);
        }
        else if (104 == variableId) {
            setViewModel((AddCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the live data registered in executeBindings, so the cast
                // matches what is observed there.
                return onLiveDataChange((android.arch.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(android.arch.lifecycle.MediatorLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the observed object changed
            case 0: {
                synchronized(this) {
                        // Flag 0 makes the next executeBindings re-read canSubmit. Returning true
                        // tells the base class that a rebind is needed.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable cn.garvadex.health.util.ActionCallback Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AddCommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // handler != null
        boolean handlerNotNull = false;
        // handler
        cn.garvadex.health.util.ActionCallback handler = this.handler;


        handlerNotNull = (handler) != (null);
        if (handlerNotNull) {



            handler.onClick();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.arch.lifecycle.MediatorLiveData<Boolean> viewModelCanSubmitLiveData = null;
        cn.garvadex.health.util.ActionCallback handler = this.handler;
        java.lang.Boolean viewModelCanSubmitGet = null;
        AddCommentViewModel viewModel = this.viewModel;

        // 0xd covers flag 0 (canSubmit changed), flag 2 (view model replaced) and flag 3 (full
        // bind). A new handler alone (0x2) skips this block, since the handler is read at click
        // time.
        final long dirtyFlagsAny0 = dirtyFlags & 0xdL;
        if (dirtyFlagsAny0 != 0) {

                // A null view model leaves the live data null. Registering null in slot 0 then
                // drops the observer of any earlier view model's live data, so its changes stop
                // triggering rebinds.
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmitLiveData = viewModel.getCanSubmit();
                }
            updateLiveDataRegistration(0, viewModelCanSubmitLiveData);


            if (viewModelCanSubmitLiveData != null) {
                // read viewModel.canSubmit.getValue()
                viewModelCanSubmitGet = viewModelCanSubmitLiveData.getValue();
            }
        }
        if ((dirtyFlagsAny0) != 0) {

            BindingAdaptersKt.setTintByEnabled(this.sendButton, viewModelCanSubmitGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.sendButton.setOnClickListener(sendClickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canSubmit
        flag 1 (0x2L): handler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
