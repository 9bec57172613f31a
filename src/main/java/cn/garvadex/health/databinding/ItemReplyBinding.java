/*
 * Binds a reply row: author, reply text and reply count as plain text, a relative time from a
 * millisecond timestamp, an avatar image, and an agree/oppose pair combined into one text view.
 * Each setter stores its value, sets one bit in mDirtyFlags, notifies listeners under its variable
 * id and requests a rebind; executeBindings takes and clears the bits and updates only views whose
 * inputs changed. The agree, oppose and reply icons are resolved by id, and executeBindings never
 * writes to them. The constructor ends with invalidateAll so the first pass fills every bound
 * view.
 */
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
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

public class ItemReplyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAgree;
    @NonNull
    public final ImageView ivOppose;
    @NonNull
    public final ImageView ivReply;
    // One bit per variable; bit 0x80 forces a full rebind.
    private long mDirtyFlags;
    @Nullable
    private String author;
    @Nullable
    private String replyText;
    @Nullable
    private Long timestamp;
    @Nullable
    private String replyCount;
    @Nullable
    private String agreeText;
    @Nullable
    private String opposeText;
    @Nullable
    private String avatarUrl;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvAgreeCount;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvReplyCount;

    public ItemReplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observable fields are watched, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 10 slots: the root at 0, the six tagged views at 1 to 6, and the three icons at 7 to 9
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        // The icons are found by id and keep their tags, unlike the tagged views that follow.
        this.ivAgree = (ImageView) bindings[7];
        this.ivOppose = (ImageView) bindings[8];
        this.ivReply = (ImageView) bindings[9];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvAgreeCount = (TextView) bindings[2];
        this.tvAgreeCount.setTag(null);
        this.tvAuthor = (TextView) bindings[3];
        this.tvAuthor.setTag(null);
        this.tvTime = (TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvReply = (TextView) bindings[5];
        this.tvReply.setTag(null);
        this.tvReplyCount = (TextView) bindings[6];
        this.tvReplyCount.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with the full-rebind bit 128 and schedules the first pass.
        this.invalidateAll();
    }

    /**
     * The Long is handed unchanged to TextBindings.setRelativeTime on the next pass, null
     * included.
     */
    public void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setAuthor(@Nullable String author) {
        this.author = author;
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
            this.setAuthor((String) variable);
        } else if (47 == variableId) {
            this.setReplyText((String) variable);
        } else if (97 == variableId) {
            this.setTimestamp((Long) variable);
        } else if (63 == variableId) {
            this.setReplyCount((String) variable);
        } else if (99 == variableId) {
            this.setAgreeText((String) variable);
        } else if (56 == variableId) {
            this.setOpposeText((String) variable);
        } else if (8 == variableId) {
            this.setAvatarUrl((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setReplyText(@Nullable String replyText) {
        this.replyText = replyText;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock so a setter racing with this pass is
        // picked up by the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String author = this.author;
        String replyText = this.replyText;
        Long timestamp = this.timestamp;
        String replyCount = this.replyCount;
        String agreeText = this.agreeText;
        String opposeText = this.opposeText;
        String avatarUrl = this.avatarUrl;
        // Each mask is 128 plus the variable's bit, so a lone setAuthor leaves flags at 1 and only
        // authorDirty (1 & 129) is non-zero.
        long authorDirty = dirtyFlags & 129L;
        long replyTextDirty = dirtyFlags & 130L;
        long timestampDirty = dirtyFlags & 132L;
        long replyCountDirty = dirtyFlags & 136L;
        // 176 is 128 + 32 + 16: a change to either agreeText or opposeText reruns setReplyText
        // with both current values, opposeText first.
        long agreeDirty = dirtyFlags & 176L;
        // 192 is 128 + 64, the avatarUrl bit; the URL is passed with 40 to loadUserHead.
        if ((dirtyFlags & 192L) != 0L) {
            ImageLoadUtils.loadUserHead(this.ivAvatar, avatarUrl, 40);
        }

        if (agreeDirty != 0L) {
            TextBindings.setReplyText(this.tvAgreeCount, opposeText, agreeText);
        }

        if (authorDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvAuthor, author);
        }

        if (timestampDirty != 0L) {
            TextBindings.setRelativeTime(this.tvTime, timestamp);
        }

        if (replyTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvReply, replyText);
        }

        if (replyCountDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvReplyCount, replyCount);
        }

    }

    public void setReplyCount(@Nullable String replyCount) {
        this.replyCount = replyCount;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    public void setAgreeText(@Nullable String agreeText) {
        this.agreeText = agreeText;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    public void setOpposeText(@Nullable String opposeText) {
        this.opposeText = opposeText;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 64 is only checked through the 192 mask, which triggers the avatar load and nothing
     * else.
     */
    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    static {
        // Slots 7 to 9 follow the tagged slots 0 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_agree, 7);
        sViewsWithIds.put(R.id.iv_oppose, 8);
        sViewsWithIds.put(R.id.iv_reply, 9);
    }
}
