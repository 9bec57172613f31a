/*
 * Binds a ConstraintLayout row holding three ImageViews and two TextViews to three nullable image
 * strings, each loaded with ImageLoadUtils.loadAssetImage. Each setter stores its string, sets its
 * own dirty bit (avatar 0x1, cover 0x2, thumb 0x4), notifies and requests a rebind.
 * executeBindings then takes and clears the bits and reloads only the images whose own bit or the
 * full-rebind bit 0x8 is set. The two TextViews are only exposed as fields and get no bound
 * values.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ImageTextBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(cn.garvadex.health.R.id.textView92, 4);
        sViewsWithIds.put(cn.garvadex.health.R.id.textView93, 5);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView thumbView;
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the total slot count, indexes 0 through 5, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.thumbView = (android.widget.ImageView) bindings[2];
        this.thumbView.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[3];
        this.coverView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.subtitleView = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind uses its own bit 0x8, above the three per-variable bits, so every mask
            // in executeBindings includes it.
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
        // Binding variable ids
        switch (variableId) {
            case 102:
                // Each case casts to String, so a non-String value throws ClassCastException; any
                // other id returns false.
                setAvatarUrl((String) variable);
                return true;
            case 41:
                setCoverUrl((String) variable);
                return true;
            case 7:
                setThumbUrl((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    private String avatarUrl;

    @Nullable
    private String coverUrl;

    @Nullable
    private String thumbUrl;

    /**
     * The parameter is stored as avatarUrl; all three setters keep the same order of store, mark,
     * notify, rebind.
     */
    public void setAvatarUrl(@Nullable String ms) {
        this.avatarUrl = ms;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setThumbUrl(@Nullable String thumbUrl) {
        this.thumbUrl = thumbUrl;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String avatarUrl = null;
        java.lang.String coverUrl = null;
        java.lang.String thumbUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        avatarUrl = this.avatarUrl;
        coverUrl = this.coverUrl;
        thumbUrl = this.thumbUrl;

        // 0xa is cover 0x2 plus 0x8 and 0xc is thumb 0x4 plus 0x8. After only setThumbUrl the
        // snapshot is 0x4: 0x4 & 0xc is non-zero, while 0x4 & 0x9 and 0x4 & 0xa are zero, so only
        // the thumb reloads.
        long dirtyFlags_1 = dirtyFlags & 0xaL;
        long dirtyFlags_4 = dirtyFlags & 0xcL;

        // 0x9 is the avatar bit 0x1 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            cn.garvadex.health.util.ImageLoadUtils.loadAssetImage(this.avatarView, avatarUrl);
        }
        if (dirtyFlags_4 != 0) {
            cn.garvadex.health.util.ImageLoadUtils.loadAssetImage(this.thumbView, thumbUrl);
        }
        if (dirtyFlags_1 != 0) {
            cn.garvadex.health.util.ImageLoadUtils.loadAssetImage(this.coverView, coverUrl);
        }
    }
}
