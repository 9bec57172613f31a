/*
 * Binds seven nullable item values (cover URL, start and end times, count, title, tag text,
 * highlight flag) onto the views of a card layout. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, and touches only the views whose mask includes a set bit. The 0x80 bit, set by
 * invalidateAll, appears in every mask, so the first pass after construction writes every view. No
 * LiveData is observed here, so views change only through the setters or invalidateAll.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

public class CardItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Puts R.id.mc_image into slot 6 of the array that mapBindings fills, so that view is found by
     * its id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateRange;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tagLabel;
    @NonNull
    public final TextView title;
    @Nullable
    private String coverUrl;
    @Nullable
    private Long startTime;
    @Nullable
    private Long endTime;
    @Nullable
    private Integer count;
    @Nullable
    private String titleText;
    @Nullable
    private String tagText;
    @Nullable
    private Boolean highlighted;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with just
     * 0x80. Bits 0x1 to 0x40 each belong to one setter, and 0x80 marks a full refresh.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mc_image, 6);
    }

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array: slots 0 to 5 come from binding tags in the layout, and slot 6
        // comes from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cover = (ImageView) bindings[1];
        // The tagged views have their tags cleared after lookup, while card (slot 6, found by id)
        // is left as it is.
        this.cover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagLabel = (TextView) bindings[2];
        this.tagLabel.setTag(null);
        this.card = (MaterialCardView) bindings[6];
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.dateRange = (TextView) bindings[4];
        this.dateRange.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, even if no
        // setter is ever called.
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
        // Each recognized id goes to its typed setter, and an unknown id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (36 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (102 == variableId) {
            setCoverUrl((String) variable);
        } else if (30 == variableId) {
            setStartTime((java.lang.Long) variable);
        } else if (25 == variableId) {
            setEndTime((java.lang.Long) variable);
        } else if (95 == variableId) {
            setCount((java.lang.Integer) variable);
        } else if (44 == variableId) {
            setTitleText((String) variable);
        } else if (22 == variableId) {
            setTagText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify the
     * variable id, then request a rebind. Because the value is stored first, a pass that clears
     * the bit has already seen the new value.
     */
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setEndTime(@Nullable Long endTime) {
        this.endTime = endTime;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setTagText(@Nullable String tagText) {
        this.tagText = tagText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any pending setter bits; nothing is lost
            // because 0x80 is in every mask in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns false because the constructor declared zero observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // a bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemHighlighted = this.highlighted;
        java.lang.String itemCoverUrl = this.coverUrl;
        java.lang.Long itemStartTime = this.startTime;
        java.lang.Long itemEndTime = this.endTime;
        java.lang.Integer itemCount = this.count;
        java.lang.String itemTitleText = this.titleText;
        java.lang.String itemTagText = this.tagText;
        // batch finished

        if ((dirtyFlags & 0x82L) != 0) {

            ImageLoadUtils.loadImage(this.cover, itemCoverUrl);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.tagLabel, itemTagText);
        }
        // tagLabel is written by two blocks, text on bit 0x40 and the highlight flag on 0x1, so
        // either setter updates it.
        if ((dirtyFlags & 0x81L) != 0) {

            BindingAdaptersKt.setGoneIfTrue(this.tagLabel, itemHighlighted);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            TextViewBindingAdapter.setText(this.title, itemTitleText);
        }
        // Either time setter (0x4 or 0x8) rebinds dateRange, which always receives both current
        // values with the end time first.
        if ((dirtyFlags & 0x8cL) != 0) {

            TextBindings.setContributionTime(this.dateRange, itemEndTime, itemStartTime);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            TextBindings.setReviewStatus(this.countText, itemCount);
        }
    }
}
