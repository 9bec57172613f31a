/*
 * Binds ten nullable values onto a detail card: five text views, three visibility toggles driven
 * by Booleans, and two images handed to ImageLoadUtils. Each setter stores its value, sets its own
 * bit in mDirtyFlags, notifies listeners under its variable id and requests a rebind;
 * executeBindings snapshots and clears the bits and touches only views whose inputs changed. Field
 * and view names do not line up: subtitle fills tvName, title fills tvDescription and description
 * goes to the avatar loader for ivIcon. The constructor resolves views with mapBindings and ends
 * with invalidateAll so the first pass writes everything.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;

public class ItemDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivBadge;
    // One bit per variable; bit 0x400 forces a full rebind.
    private long mDirtyFlags;
    @Nullable
    private Float score;
    @Nullable
    private Boolean flagged;
    @Nullable
    private String title;
    @Nullable
    private String label;
    @Nullable
    private String subtitle;
    @Nullable
    private Boolean checked;
    @Nullable
    private String hint;
    @Nullable
    private Boolean visible;
    @Nullable
    private String caption;
    @Nullable
    private String description;
    @NonNull
    private final MaterialCardView cardRoot;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvMeta;
    @NonNull
    public final TextView tvStatus;

    /**
     * The 0 given to super means no observable fields are watched, so onFieldChange has nothing to
     * react to and returns false.
     */
    public ItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 10 slots: the card root at 0, the tagged views 1 to 8, and ivCover at 9 through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // ivCover is reached by id, keeps its tag and is never written by executeBindings.
        this.ivCover = (ImageView) bindings[9];
        this.ivIcon = (ImageView) bindings[4];
        this.ivIcon.setTag(null);
        this.ivBadge = (ImageView) bindings[1];
        this.ivBadge.setTag(null);
        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvHint = (TextView) bindings[3];
        this.tvHint.setTag(null);
        this.tvCaption = (TextView) bindings[5];
        this.tvCaption.setTag(null);
        this.tvDescription = (TextView) bindings[6];
        this.tvDescription.setTag(null);
        this.tvMeta = (TextView) bindings[7];
        this.tvMeta.setTag(null);
        this.tvStatus = (TextView) bindings[8];
        this.tvStatus.setTag(null);
        this.setRootTag(root);
        // Overwrites the -1 set above with only the full-rebind bit 1024 and schedules the first
        // pass.
        this.invalidateAll();
    }

    /**
     * Score and label drive the same badge image, so a change to either reruns loadScaledImage
     * with both current values.
     */
    public void setScore(@Nullable Float score) {
        this.score = score;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setScore((Float) variable);
        } else if (26 == variableId) {
            this.setFlagged((Boolean) variable);
        } else if (70 == variableId) {
            this.setTitle((String) variable);
        } else if (102 == variableId) {
            this.setLabel((String) variable);
        } else if (98 == variableId) {
            this.setSubtitle((String) variable);
        } else if (43 == variableId) {
            this.setChecked((Boolean) variable);
        } else if (44 == variableId) {
            this.setHint((String) variable);
        } else if (38 == variableId) {
            this.setVisible((Boolean) variable);
        } else if (56 == variableId) {
            this.setCaption((String) variable);
        } else if (8 == variableId) {
            this.setDescription((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFlagged(@Nullable Boolean flagged) {
        this.flagged = flagged;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setter that races with this pass from being
        // lost: its bit lands in the fresh flags and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Float score = this.score;
        Boolean flagged = this.flagged;
        String title = this.title;
        String label = this.label;
        String subtitle = this.subtitle;
        Boolean checked = this.checked;
        String hint = this.hint;
        Boolean visible = this.visible;
        String caption = this.caption;
        String description = this.description;
        // 1033 is 1024 + 8 + 1, so the badge reloads when label, score or the full-rebind bit is
        // set; every other mask is 1024 plus one variable bit, e.g. 1026 for flagged (bit 2).
        long scoreLabelDirty = dirtyFlags & 1033L;
        long flaggedDirty = dirtyFlags & 1026L;
        long titleDirty = dirtyFlags & 1028L;
        long subtitleDirty = dirtyFlags & 1040L;
        long checkedDirty = dirtyFlags & 1056L;
        long hintDirty = dirtyFlags & 1088L;
        long visibleDirty = dirtyFlags & 1152L;
        long captionDirty = dirtyFlags & 1280L;
        // 1536 is 1024 + 512, the description bit; description is passed with 24 to loadUserHead
        // for ivIcon.
        if ((dirtyFlags & 1536L) != 0L) {
            ImageLoadUtils.loadUserHead(this.ivIcon, description, 24);
        }

        if (scoreLabelDirty != 0L) {
            ImageLoadUtils.loadScaledImage(this.ivBadge, label, score);
        }

        // subtitle, not title, is the text shown in tvName.
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvName, subtitle);
        }

        if (hintDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvHint, hint);
        }

        // tvHint gets its text from hint and its visibility from visible under separate bits, so
        // either can change without redoing the other.
        if (visibleDirty != 0L) {
            BindingAdaptersKt.setVisibleIfTrue(this.tvHint, visible);
        }

        if (captionDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvCaption, caption);
        }

        // title is the text shown in tvDescription.
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvDescription, title);
        }

        // checked and flagged only decide the visibility of tvMeta and tvStatus; neither view gets
        // text in this pass.
        if (checkedDirty != 0L) {
            BindingAdaptersKt.setVisibleIfTrue(this.tvMeta, checked);
        }

        if (flaggedDirty != 0L) {
            BindingAdaptersKt.setVisibleIfTrue(this.tvStatus, flagged);
        }

    }

    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setCaption(@Nullable String caption) {
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any variable bit or the full-rebind bit is waiting for a pass.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Only imageView16 is reached by id; the other views are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView16, 9);
    }
}
