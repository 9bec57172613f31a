/*
 * Binds a chat message row: text for content, nickname, status and footer, a relative time built
 * from a millisecond value, an avatar image, and an isMine flag passed to setGoneIfTrue for the
 * status line. Each setter records its bit in mDirtyFlags, notifies listeners and requests a
 * rebind; executeBindings takes and clears the bits and updates only the views tied to changed
 * values. myMsgBg and viewDivider are resolved by id, and executeBindings never writes to them.
 * The constructor ends with invalidateAll so the first pass fills every bound view.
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
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

public class ItemMessageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAvatar;
    // One bit per variable; bit 0x80 forces a full rebind.
    private long mDirtyFlags;
    @Nullable
    private String content;
    @Nullable
    private Boolean isMine;
    @Nullable
    private String nickname;
    @Nullable
    private String avatarUrl;
    @Nullable
    private Long timeMillis;
    @Nullable
    private String status;
    @Nullable
    private String footer;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final View myMsgBg;
    @NonNull
    public final TextView tvFooter;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvContent;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observable fields are tracked, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 9 slots: the root at 0, the six tagged views at 1 to 6, and myMsgBg and viewDivider at 7
        // and 8 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // myMsgBg and viewDivider are found by id and keep their tags, unlike the tagged views
        // around them.
        this.myMsgBg = (View) bindings[7];
        this.tvFooter = (TextView) bindings[2];
        this.tvFooter.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag(null);
        this.tvNickname = (TextView) bindings[5];
        this.tvNickname.setTag(null);
        this.viewDivider = (View) bindings[8];
        this.tvContent = (TextView) bindings[6];
        this.tvContent.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with the full-rebind bit 128 and schedules the first pass.
        this.invalidateAll();
    }

    /**
     * The Long is handed as-is to TextBindings.setRelativeTime on the next pass, so a null
     * timeMillis reaches that call unchanged.
     */
    public void setTimeMillis(@Nullable Long timeMillis) {
        this.timeMillis = timeMillis;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            this.setContent((String) variable);
        } else if (36 == variableId) {
            this.setMine((Boolean) variable);
        } else if (100 == variableId) {
            this.setNickname((String) variable);
        } else if (102 == variableId) {
            this.setAvatarUrl((String) variable);
        } else if (97 == variableId) {
            this.setTimeMillis((Long) variable);
        } else if (50 == variableId) {
            this.setStatus((String) variable);
        } else if (56 == variableId) {
            this.setFooter((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setMine(@Nullable Boolean isMine) {
        this.isMine = isMine;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under one lock means a setter called during this pass sets a bit
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String content = this.content;
        Boolean isMine = this.isMine;
        String nickname = this.nickname;
        String avatarUrl = this.avatarUrl;
        Long timeMillis = this.timeMillis;
        String status = this.status;
        String footer = this.footer;
        // Each mask is 128 plus one variable bit: setFooter alone leaves flags at 64, so only
        // footerDirty (64 & 192) is non-zero and only tvFooter changes.
        long contentDirty = dirtyFlags & 129L;
        long isMineDirty = dirtyFlags & 130L;
        long nicknameDirty = dirtyFlags & 132L;
        long timeMillisDirty = dirtyFlags & 144L;
        long statusDirty = dirtyFlags & 160L;
        long footerDirty = dirtyFlags & 192L;
        // 136 is 128 + 8, the avatarUrl bit; the URL is passed with 41 to loadUserHead.
        if ((dirtyFlags & 136L) != 0L) {
            ImageLoadUtils.loadUserHead(this.ivAvatar, avatarUrl, 41);
        }

        if (footerDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvFooter, footer);
        }

        if (timeMillisDirty != 0L) {
            TextBindings.setRelativeTime(this.tvTime, timeMillis);
        }

        // tvStatus gets its text from status and its visibility from isMine under separate bits,
        // so a new status text does not redo the visibility call.
        if (statusDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvStatus, status);
        }

        if (isMineDirty != 0L) {
            BindingAdaptersKt.setGoneIfTrue(this.tvStatus, isMine);
        }

        if (nicknameDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvNickname, nickname);
        }

        if (contentDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvContent, content);
        }

    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setFooter(@Nullable String footer) {
        this.footer = footer;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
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

    static {
        // Slots 7 and 8 follow the tagged slots 0 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_msg_bg, 7);
        sViewsWithIds.put(R.id.textView85, 8);
    }
}
