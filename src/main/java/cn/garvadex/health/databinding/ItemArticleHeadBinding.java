package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.details.article.DetailsArticleViewModel;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

/**
 * Binds an article view model to the details layout. Eight observed slots, numbered 0 to 7, each
 * own one dirty bit from 0x1 to 0x80. Bit 0x100 marks a new view model and 0x200 a full rebind, so
 * every branch mask is its own bit plus 0x300.
 */
public class ItemArticleHeadBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView likeButton;
    @NonNull
    public final TextView publishTime;
    @NonNull
    public final TextView readCount;
    @Nullable
    private DetailsArticleViewModel viewModel;
    @NonNull
    public final TextView sourceName;
    @NonNull
    public final ImageView thumbnail;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with the full-rebind bit alone.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Views reached only by id get indices after the tagged ones. The divider takes index 8,
        // so mapBindings is sized 9: the root, seven tagged views and the divider.
        sViewsWithIds.put(R.id.textView33, 8);
    }

    public ItemArticleHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observed slots. It matches cases 0 to 7 in onFieldChange and the
        // slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        // Each tagged view has its tag cleared once it is found. The divider is found by id and
        // its tag is never touched.
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[8];
        this.authorName = (TextView) bindings[2];
        this.authorName.setTag(null);
        this.readCount = (TextView) bindings[3];
        this.readCount.setTag(null);
        this.publishTime = (TextView) bindings[4];
        this.publishTime.setTag(null);
        this.likeButton = (TextView) bindings[5];
        this.likeButton.setTag(null);
        this.sourceName = (TextView) bindings[6];
        this.sourceName.setTag(null);
        this.contentText = (TextView) bindings[7];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout. A value of the wrong type for this id fails the cast.
        if (104 == variableId) {
            setViewModel((DetailsArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DetailsArticleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every branch mask includes 0x100, so a new view model re-runs all branches and every
            // holder is fetched again from it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone already selects every branch.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of the updateLiveDataRegistration calls
        // in executeBindings, or a change would mark the wrong view dirty. An unknown slot returns
        // false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onLikeTextChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onSourceChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onReadCountChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onAuthorChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onLikedChanged((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onPublishTimeChanged((android.arch.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 6:
                return onContentTextChanged((android.arch.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onThumbnailChanged((android.arch.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onLikeTextChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelLikeText, int fieldId) {
        // Only field id 0 marks the view dirty. Any other id is ignored and reports no change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSourceChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onReadCountChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelReadCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAuthorChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelAuthor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLikedChanged(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPublishTimeChanged(android.arch.lifecycle.MutableLiveData<java.lang.Long> viewModelPublishTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onContentTextChanged(android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelContentText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onThumbnailChanged(android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelThumbnail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLikeTextGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelLikeText = null;
        java.lang.String viewModelReadCountGetValue = null;
        java.lang.String viewModelSourceGetValue = null;
        java.lang.Boolean viewModelLikedGetValue = null;
        boolean safeUnboxViewModelLikedGetValue = false;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSource = null;
        java.lang.String viewModelThumbnailGetValue = null;
        java.lang.String viewModelAuthorGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelReadCount = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiked = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelAuthor = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Long> viewModelPublishTime = null;
        java.lang.String viewModelContentTextGetValue = null;
        java.lang.Long viewModelPublishTimeGetValue = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelThumbnail = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.String> viewModelContentText = null;
        DetailsArticleViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // Runs for a likeText change, a new view model or a full rebind: 0x301 = 0x200 | 0x100
            // | 0x1.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeText
                        viewModelLikeText = viewModel.getLikeText();
                    }
                    // Re-registered on every run of this branch, so slot 0 follows the holder of
                    // the current view model. With no view model the slot receives null.
                    updateLiveDataRegistration(0, viewModelLikeText);


                if (viewModelLikeText != null) {
                    // read viewModel.likeText.getValue()
                    viewModelLikeTextGetValue = viewModelLikeText.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.source
                        viewModelSource = viewModel.getSource();
                    }
                    updateLiveDataRegistration(1, viewModelSource);


                if (viewModelSource != null) {
                    // read viewModel.source.getValue()
                    viewModelSourceGetValue = viewModelSource.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readCount
                        viewModelReadCount = viewModel.getReadCount();
                    }
                    updateLiveDataRegistration(2, viewModelReadCount);


                if (viewModelReadCount != null) {
                    // read viewModel.readCount.getValue()
                    viewModelReadCountGetValue = viewModelReadCount.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.author
                        viewModelAuthor = viewModel.getAuthor();
                    }
                    updateLiveDataRegistration(3, viewModelAuthor);


                if (viewModelAuthor != null) {
                    // read viewModel.author.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.getLiked();
                    }
                    updateLiveDataRegistration(4, viewModelLiked);


                if (viewModelLiked != null) {
                    // read viewModel.liked.getValue()
                    viewModelLikedGetValue = viewModelLiked.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.liked.getValue())
                safeUnboxViewModelLikedGetValue = safeUnbox(viewModelLikedGetValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.publishTime
                        viewModelPublishTime = viewModel.getPublishTime();
                    }
                    updateLiveDataRegistration(5, viewModelPublishTime);


                if (viewModelPublishTime != null) {
                    // read viewModel.publishTime.getValue()
                    viewModelPublishTimeGetValue = viewModelPublishTime.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelContentText = viewModel.getContentText();
                    }
                    updateLiveDataRegistration(6, viewModelContentText);


                if (viewModelContentText != null) {
                    // read viewModel.contentText.getValue()
                    viewModelContentTextGetValue = viewModelContentText.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thumbnail
                        viewModelThumbnail = viewModel.getThumbnail();
                    }
                    updateLiveDataRegistration(7, viewModelThumbnail);


                if (viewModelThumbnail != null) {
                    // read viewModel.thumbnail.getValue()
                    viewModelThumbnailGetValue = viewModelThumbnail.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x380L) != 0) {

            // The 45 is passed through unchanged, and a null address reaches the loader as is.
            ImageLoadUtils.loadUserHead(this.thumbnail, viewModelThumbnailGetValue, 45);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.authorName, viewModelAuthorGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.readCount, viewModelReadCountGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Receives the boxed Long, so a missing publish time arrives as null rather than zero.
            TextBindings.setDateText(this.publishTime, viewModelPublishTimeGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The like button's enabled state and its text depend on different holders and bits.
            // Either one can change without redrawing the other.
            this.likeButton.setEnabled(safeUnboxViewModelLikedGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.likeButton, viewModelLikeTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.sourceName, viewModelSourceGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelContentTextGetValue);
        }
    }
}
