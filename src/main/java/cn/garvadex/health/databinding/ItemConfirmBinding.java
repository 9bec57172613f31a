/*
 * Binds four nullable strings onto a confirmation list item: a title, a subtitle, an image URL and
 * a similarity value formatted through a string resource. Each setter stores its value, sets one
 * bit in mDirtyFlags, notifies listeners under its variable id and asks the base class to schedule
 * a rebind. executeBindings later takes and clears those bits and pushes only the changed values
 * into the views. setVariable sends id-keyed writes to the same setters, and the constructor ends
 * with invalidateAll so the first pass writes every bound view.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ImageLoadUtils;

public class ItemConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivPhoto;
    // One bit per variable; bit 0x10 forces a full rebind.
    private long mDirtyFlags;
    @Nullable
    private String title;
    @Nullable
    private String imageUrl;
    @Nullable
    private String subtitle;
    @Nullable
    private String similarity;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvSimilarity;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * The 0 given to super is the number of observable fields this binding watches; there are
     * none, which is why onFieldChange returns false.
     */
    public ItemConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 8 slots: the root at 0, the tagged views 1 to 4, and cardView, btnConfirm and tvDate at
        // 5 to 7 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[1];
        // Views found through their binding tag have it cleared; the three views reached by id are
        // never written by executeBindings and keep their tags.
        this.ivPhoto.setTag(null);
        this.cardView = (MaterialCardView) bindings[5];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvSimilarity = (TextView) bindings[2];
        this.tvSimilarity.setTag(null);
        this.tvSubtitle = (TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvDate = (TextView) bindings[7];
        this.btnConfirm = (MaterialButton) bindings[6];
        this.setRootTag(root);
        // Replaces the -1 set above with the single full-rebind bit 16 and schedules the first
        // pass.
        this.invalidateAll();
    }

    /**
     * Calls made before a pass runs only add bits, so several setters in a row are merged into one
     * executeBindings pass.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setTitle((String) variable);
        } else if (102 == variableId) {
            this.setImageUrl((String) variable);
        } else if (98 == variableId) {
            this.setSubtitle((String) variable);
        } else if (94 == variableId) {
            this.setSimilarity((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter running during the view updates sets
        // a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.title;
        String imageUrl = this.imageUrl;
        String subtitle = this.subtitle;
        String similarity = this.similarity;
        // Each mask joins one variable bit with the full-rebind bit 16: after setTitle alone the
        // flags are 1, so only titleDirty (1 & 17) is non-zero; after invalidateAll they are 16
        // and all four masks match.
        long titleDirty = dirtyFlags & 17L;
        long imageUrlDirty = dirtyFlags & 18L;
        long subtitleDirty = dirtyFlags & 20L;
        long similarityDirty = dirtyFlags & 24L;
        String similarityValue = null;
        // The resource lookup and formatting run only when similarity or the full-rebind bit is
        // set.
        if (similarityDirty != 0L) {
            similarityValue = this.tvSimilarity.getResources().getString(R.string.format_similarity, similarity);
        }

        if (imageUrlDirty != 0L) {
            ImageLoadUtils.loadImage(this.ivPhoto, imageUrl);
        }

        if (similarityDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvSimilarity, similarityValue);
        }

        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
        }

        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }

    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public void setSimilarity(@Nullable String similarity) {
        this.similarity = similarity;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.materialCardView, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
        sViewsWithIds.put(R.id.textView57, 7);
    }
}
