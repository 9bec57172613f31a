/*
 * Binds a comment editor row to an AddCommentViewModel with two-way text. getContent feeds the
 * AppCompatEditText and gets its edits back through an InverseBindingListener, while
 * getContentLength is shown read-only in the counter TextView. setViewModel marks bit 0x4, and
 * LiveData changes reach onFieldChange as local ids 0 (length) and 1 (content), marking 0x1 and
 * 0x2. Only the full-rebind bit 0x8 installs the text watcher. executeBindings takes and clears
 * the bits, then refreshes only the side whose mask matches.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemAddCommentHeadBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText editText;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView counterView;

    public ItemAddCommentHeadBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // There are 2 observed local fields: slot 0 for the length LiveData and slot 1 for the
        // content LiveData.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editText = (android.support.v7.widget.AppCompatEditText) bindings[1];
        this.editText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterView = (android.widget.TextView) bindings[2];
        this.counterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Binding variable id of the view model
        switch (variableId) {
            case 104:
                setViewModel((cn.garvadex.health.ui.comment.AddCommentViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable cn.garvadex.health.ui.comment.AddCommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds a read-only LiveData and slot 1 a MutableLiveData, hence the
                // different casts; each handler marks only its own bit, and only when fieldId is
                // 0.
                return onChangeViewModelData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<String> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private cn.garvadex.health.ui.comment.AddCommentViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTextGetValue = null;
        java.lang.String viewModelDataGetValue = null;
        cn.garvadex.health.ui.comment.AddCommentViewModel viewModel = null;
        MutableLiveData<java.lang.String> viewModelText = null;
        LiveData<java.lang.String> viewModelData = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;

        long dirtyFlags_0xf = dirtyFlags & 0xfL;

        if (dirtyFlags_0xf != 0) {
            // 0xd is length 0x1 plus view model 0x4 plus full 0x8. A change to the content alone
            // (0x2) skips this block and leaves the length registration and the counter untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getContentLength();
                }
                updateLiveDataRegistration(0, viewModelData);
                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.getValue();
                }
            }
            // 0xe is content 0x2 plus view model 0x4 plus full 0x8. For example, a snapshot of 0x2
            // matches 0xe but not 0xd, so only editText is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getContent();
                }
                updateLiveDataRegistration(1, viewModelText);
                if (viewModelText != null) {
                    viewModelTextGetValue = viewModelText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTextGetValue);
        }
        // The watcher is attached only on a full rebind, so it is added after construction or
        // invalidateAll and not on every content or length change.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.counterView, viewModelDataGetValue);
        }
    }

    // Writes the edited text back into the view model
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current EditText text; if the view model or its content LiveData is null
            // the edit is dropped, otherwise it is written with setValue, which LiveData requires
            // on the main thread.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // Reads the viewModel field when the callback runs, so a later setViewModel sends
            // edits to the new model.
            cn.garvadex.health.ui.comment.AddCommentViewModel viewModelJavaLangObjectNull = viewModel;
            boolean viewModelJavaLangObjectNull1 = (viewModelJavaLangObjectNull) != (null);
            if (viewModelJavaLangObjectNull1) {
                MutableLiveData<java.lang.String> viewModelText = viewModelJavaLangObjectNull.getContent();
                boolean viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {
                    viewModelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
