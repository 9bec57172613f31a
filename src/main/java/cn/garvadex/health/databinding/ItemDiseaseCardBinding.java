/*
 * Binds five independent values (name, image URL, subtitle, timestamp and detail) to a disease
 * card's image and text views. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings pushes only the values whose bit or the full-refresh bit is set, and
 * formats the timestamp through TextBindings.setRelativeTime. The more icon is looked up by id but
 * is not set from any value.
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
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

public class ItemDiseaseCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_more, 6);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView more;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView detail;
    @NonNull
    private final MaterialCardView card;
    @Nullable
    private String mName;
    @Nullable
    private String mImageUrl;
    @Nullable
    private String mSubtitle;
    @Nullable
    private Long mTimestamp;
    @Nullable
    private String mDetail;
    /**
     * Bits are 0x1 for the name, 0x2 for the image URL, 0x4 for the subtitle, 0x8 for the
     * timestamp, 0x10 for the detail and 0x20 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemDiseaseCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        // The more icon keeps its tag because it was found by id, not by binding tag.
        this.more = (ImageView) bindings[6];
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.name = (TextView) bindings[4];
        this.name.setTag(null);
        this.detail = (TextView) bindings[5];
        this.detail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so one pass after construction fills all
            // bound views.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 21 is also the id that setVariable maps to setName.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setTimestamp(@Nullable Long Timestamp) {
        // The timestamp is a nullable Long, and it is stored as given.
        this.mTimestamp = Timestamp;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets setter calls made during this pass mark bits for the
            // next one.
            this.mDirtyFlags = 0;
        }
        final String Name = this.mName;
        final String ImageUrl = this.mImageUrl;
        final String Subtitle = this.mSubtitle;
        final Long Timestamp = this.mTimestamp;
        final String Detail = this.mDetail;
        // Each mask pairs one bit with 0x20: 0x22 for the image, 0x28 for the time, 0x24 for the
        // subtitle, 0x21 for the name and 0x30 for the detail. For example, setTimestamp alone
        // gives 0x8, so only the time text is recomputed.
        if ((dirtyFlags & 0x22L) != 0) {
            ImageLoadUtils.loadRoundedImage(this.image, ImageUrl, 112);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The Long is handed to setRelativeTime unchanged, including when it is null.
            TextBindings.setRelativeTime(this.time, Timestamp);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, Subtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.name, Name);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.detail, Detail);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type fails its
        // cast.
        if (21 == variableId) {
            setName((java.lang.String) variable);
        } else if (102 == variableId) {
            setImageUrl((java.lang.String) variable);
        } else if (98 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (97 == variableId) {
            setTimestamp((java.lang.Long) variable);
        } else if (24 == variableId) {
            setDetail((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
