/*
 * Binds a comment footer row to an AddCommentViewModel by showing two of its MutableLiveData
 * strings, from getDiseaseHint and getDiseaseName, through TextBindings.setLabeledText on one
 * TextView. setViewModel marks bit 0x4, and changes in the observed LiveData reach onFieldChange
 * under local ids 0 and 1, which mark bits 0x1 and 0x2. executeBindings takes and clears the bits,
 * registers both LiveData again on each pass and hands both current values to the text view
 * together. The avatar and divider views are only exposed as fields.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemAddCommentFootBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(cn.garvadex.health.R.id.line_1, 2);
        sViewsWithIds.put(cn.garvadex.health.R.id.imageView11, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.view.View dividerView;

    public ItemAddCommentFootBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // 2 is the number of observed local fields, matching the ids 0 and 1 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[3];
        this.dividerView = (android.view.View) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means full rebind; 0x1 title, 0x2 subtitle and 0x4 view model are the
            // per-source bits.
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
                // The local id tells which registered LiveData fired: 0 is the one from
                // getDiseaseHint and 1 the one from getDiseaseName, as registered in
                // executeBindings.
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true to ask for a rebind; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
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
        java.lang.String viewModelTitleGetValue = null;
        cn.garvadex.health.ui.comment.AddCommentViewModel viewModel = null;
        java.lang.String ViewModelSubtitleGetValue = null;
        MutableLiveData<java.lang.String> viewModelTitle = null;
        MutableLiveData<java.lang.String> viewModelSubtitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;

        // Every bit lies within 0xf, so any change reloads both strings; they are always read and
        // set as a pair because setLabeledText takes both.
        long dirtyFlags_0xf = dirtyFlags & 0xfL;

        if (dirtyFlags_0xf != 0) {
            // With a null view model both LiveData stay null, and registering null under ids 0 and
            // 1 drops any earlier observer, so the text is set from two null values.
            if (viewModel != null) {
                viewModelTitle = viewModel.getDiseaseHint();
                viewModelSubtitle = viewModel.getDiseaseName();
            }
            updateLiveDataRegistration(0, viewModelTitle);
            updateLiveDataRegistration(1, viewModelSubtitle);

            if (viewModelTitle != null) {
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
            if (viewModelSubtitle != null) {
                ViewModelSubtitleGetValue = viewModelSubtitle.getValue();
            }
        }
        if (dirtyFlags_0xf != 0) {
            cn.garvadex.health.util.TextBindings.setLabeledText(this.textView, viewModelTitleGetValue, ViewModelSubtitleGetValue);
        }
    }
}
