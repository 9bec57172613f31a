/*
 * Binds a user profile layout to a User, a bio string, a followed flag and several click
 * callbacks. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, then updates the avatar, nickname and signature from
 * the User, the bio text, and the bio's visibility from followed. Seven click listeners, attached
 * on a full rebind, each carry a source id that _internalCallbackOnClick maps to a stored callback
 * read at click time. No LiveData or observable field is watched, so changes inside a User reach
 * the views only when setUser is called again.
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
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;

public class UserInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds =  new SparseIntArray();

    static {
        // The five divider lines are found by id at slots 9 to 13, after the root and seven tagged
        // views at slots 0 to 8.
        viewsWithIds.put(R.id.line_1, 9);
        viewsWithIds.put(R.id.line2, 10);
        viewsWithIds.put(R.id.line3, 11);
        viewsWithIds.put(R.id.line4, 12);
        viewsWithIds.put(R.id.line_5, 13);
    }

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    /**
     * This field is kept private, unlike the other views; callers reach the root through
     * getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView followersView;

    @NonNull
    public final TextView followingView;

    @NonNull
    public final TextView logoutView;

    @NonNull
    public final TextView settingsView;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final TextView signatureView;

    @NonNull
    public final TextView bioView;

    /**
     * Each listener is created once in the constructor, and the number given to it is its source
     * id in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener followersListener;

    @Nullable
    private final View.OnClickListener followingListener;

    @Nullable
    private final View.OnClickListener nicknameListener;

    @Nullable
    private final View.OnClickListener signatureListener;

    @Nullable
    private final View.OnClickListener avatarListener;

    @Nullable
    private final View.OnClickListener logoutListener;

    @Nullable
    private final View.OnClickListener settingsListener;

    public UserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {

        // No observable slots are reserved: the User is read as a plain object, so changes to its
        // own fields are not tracked.
        super(bindingComponent, root, 0);

        // There are 14 slots: the root at 0, the tagged views at 1 to 8 and the dividers at 9 to
        // 13.
        final  Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);

        this.avatarView = (ImageView) bindings[1]; 
        // Tags are cleared only on the tagged views; the dividers are located by id and are left
        // untouched.
        this.avatarView.setTag(null);

        this.divider1 = (View) bindings[9]; 

        this.divider2 = (View) bindings[10]; 

        this.divider3 = (View) bindings[11]; 

        this.divider4 = (View) bindings[12]; 

        this.divider5 = (View) bindings[13]; 

        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null);

        this.followersView = (TextView) bindings[4]; 
        this.followersView.setTag(null);

        this.followingView = (TextView) bindings[5]; 
        this.followingView.setTag(null);

        this.logoutView = (TextView) bindings[6]; 
        this.logoutView.setTag(null);

        this.settingsView = (TextView) bindings[7]; 
        this.settingsView.setTag(null);

        this.nicknameView = (TextView) bindings[2]; 
        this.nicknameView.setTag(null);

        this.signatureView = (TextView) bindings[3]; 
        this.signatureView.setTag(null);

        this.bioView = (TextView) bindings[8]; 
        this.bioView.setTag(null);

        setRootTag(root);

        this.followersListener = new android.databinding.generated.callback.OnClickListener(this, 4);

        this.followingListener = new android.databinding.generated.callback.OnClickListener(this, 5);

        this.nicknameListener = new android.databinding.generated.callback.OnClickListener(this, 2);

        this.signatureListener = new android.databinding.generated.callback.OnClickListener(this, 3);

        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        this.logoutListener = new android.databinding.generated.callback.OnClickListener(this, 6);

        this.settingsListener = new android.databinding.generated.callback.OnClickListener(this, 7);

        // Sets the full-rebind bit 0x100, which replaces the initial -1, so the first pass fills
        // every view and attaches all seven listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        return false;
    }

    /**
     * Eight ids map to typed setters and return true; an unknown id returns false. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (52 == variableId) {

            setOnAvatarClick((ActionCallback) variable);
        }
        else if (53 == variableId) {

            setOnFollowClick((ActionCallback) variable);
        }
        else if (89 == variableId) {

            setOnSettingsClick((ActionCallback) variable);
        }
        else if (36 == variableId) {

            setFollowed((Boolean) variable);
        }
        else if (103 == variableId) {

            setUser((User) variable);
        }
        else if (54 == variableId) {

            setOnMessageClick((ActionCallback) variable);
        }
        else if (51 == variableId) {

            setBio((String) variable);
        }
        else if (90 == variableId) {

            setOnLogoutClick((ActionCallback) variable);
        }
        else {

            return false;
        }

        return true;
    }

    /**
     * The callback bits 1, 2, 4, 32 and 128 appear in no mask in executeBindings, so these setters
     * change no view. The new callback is picked up at the next click because
     * _internalCallbackOnClick reads the field then.
     */
    public void setOnAvatarClick(@Nullable ActionCallback onAvatarClick) {

        this.onAvatarClick = onAvatarClick;

        synchronized (this) {

            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setOnFollowClick(@Nullable ActionCallback onFollowClick) {

        this.onFollowClick = onFollowClick;

        synchronized (this) {

            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setOnSettingsClick(@Nullable ActionCallback onSettingsClick) {

        this.onSettingsClick = onSettingsClick;

        synchronized (this) {

            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(89);
        super.requestRebind();
    }

    /**
     * Bit 8 joins the full-rebind bit in mask 0x108, which reapplies the bio's visibility; a null
     * value is passed to setGoneIfTrue unchanged.
     */
    public void setFollowed(@Nullable Boolean followed) {

        this.followed = followed;

        synchronized (this) {

            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Bit 16 feeds mask 0x110, so replacing the user refreshes the avatar, nickname and signature
     * together. Changing fields on the same User object without calling this again leaves the
     * views showing the old values.
     */
    public void setUser(@Nullable User user) {

        this.user = user;

        synchronized (this) {

            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(103);
        super.requestRebind();
    }

    public void setOnMessageClick(@Nullable ActionCallback onMessageClick) {

        this.onMessageClick = onMessageClick;

        synchronized (this) {

            dirtyFlags |= 32L;
        }

        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 64 feeds mask 0x140, which updates only the bio text and not its visibility.
     */
    public void setBio(@Nullable String bio) {

        this.bio = bio;

        synchronized (this) {

            dirtyFlags |= 64L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setOnLogoutClick(@Nullable ActionCallback onLogoutClick) {

        this.onLogoutClick = onLogoutClick;

        synchronized (this) {

            dirtyFlags |= 128L;
        }

        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // Taking and zeroing the flags under the lock keeps any bit that a setter sets during this
        // pass for the next pass.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ActionCallback onAvatarClick = this.onAvatarClick;

        final ActionCallback onFollowClick = this.onFollowClick;

        final ActionCallback onSettingsClick = this.onSettingsClick;

        // The fields are copied to locals once, so the whole pass works from one snapshot even if
        // a setter runs meanwhile.
        final Boolean followed = this.followed;

        final User user = this.user;

        final ActionCallback onMessageClick = this.onMessageClick;

        final String bio = this.bio;

        final ActionCallback onLogoutClick = this.onLogoutClick;

        String userHead_pic = null;

        String userSignature = null;

        String userNickname = null;

        // Example: setUser followed by setBio gives flags 0x50. 0x50 & 0x110 is nonzero, so the
        // user fields are read, and 0x50 & 0x140 is nonzero, so the bio is set. The listener block
        // (0x100) and the visibility update (0x108) are skipped.
        if ((dirtyFlags & 0x110L) != 0) {


            // A null user leaves all three strings null, and those nulls are then written to the
            // avatar loader and the two text views.
            if (user != null) {

                userHead_pic = user.getHead_pic();

                userSignature = user.getSignature();

                userNickname = user.getNickname();
            }
        }

        // 0x100 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x100L) != 0) {

            this.avatarView.setOnClickListener(this.avatarListener);

            this.followersView.setOnClickListener(this.followersListener);

            this.followingView.setOnClickListener(this.followingListener);

            this.logoutView.setOnClickListener(this.logoutListener);

            this.settingsView.setOnClickListener(this.settingsListener);

            this.nicknameView.setOnClickListener(this.nicknameListener);

            this.signatureView.setOnClickListener(this.signatureListener);
        }

        if ((dirtyFlags & 0x110L) != 0) {


            // The avatar image, nickname and signature change together under the same mask as the
            // reads above, so they always show the same User.
            ImageLoadUtils.loadUserHead(this.avatarView, userHead_pic, 74);

            TextViewBindingAdapter.setText(this.nicknameView, userNickname);

            TextViewBindingAdapter.setText(this.signatureView, userSignature);
        }

        if ((dirtyFlags & 0x140L) != 0) {


            // The bio text comes from the separate bio variable, not from the User.
            TextViewBindingAdapter.setText(this.bioView, bio);
        }

        if ((dirtyFlags & 0x108L) != 0) {


            // Runs when followed changes or on a full rebind, but not when the bio text or the
            // user changes.
            BindingAdaptersKt.setGoneIfTrue(this.bioView, followed);
        }
    }

    /**
     * The bits are 1, 2, 4, 32 and 128 for the avatar, follow, settings, message and logout
     * callbacks, 8 for followed, 16 for the user, 64 for the bio and 256 for a full rebind.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x100L;
        }

        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Nullable
    private ActionCallback onAvatarClick;

    @Nullable
    private ActionCallback onFollowClick;

    @Nullable
    private ActionCallback onSettingsClick;

    @Nullable
    private Boolean followed;

    @Nullable
    private User user;

    @Nullable
    private ActionCallback onMessageClick;

    @Nullable
    private String bio;

    @Nullable
    private ActionCallback onLogoutClick;

    /**
     * Each listener reports the source id it was given at creation. The matching case reads the
     * current callback field and calls it only when it is non-null, so a click before that
     * callback is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        switch (sourceId) {

            case 1: {

                final ActionCallback onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick = this.onMessageClick;

                final boolean onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull = (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick) != (null);

                if (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull) {

                    onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick.onClick();
                }

                break;
            }

            case 2: {

                final ActionCallback onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick = this.onMessageClick;

                final boolean onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull = (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick) != (null);

                if (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull) {

                    onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick.onClick();
                }

                break;
            }

            case 3: {

                final ActionCallback onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick = this.onMessageClick;

                final boolean onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull = (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick) != (null);

                if (onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClickJavaLangObjectNull) {

                    onMessageClickAndroidDatabindingViewDataBindingSafeUnboxOnMessageClick.onClick();
                }

                break;
            }

            case 4: {

                final ActionCallback onFollowClickAndroidDatabindingViewDataBindingSafeUnboxOnFollowClick = this.onFollowClick;

                final boolean onFollowClickAndroidDatabindingViewDataBindingSafeUnboxOnFollowClickJavaLangObjectNull = (onFollowClickAndroidDatabindingViewDataBindingSafeUnboxOnFollowClick) != (null);

                if (onFollowClickAndroidDatabindingViewDataBindingSafeUnboxOnFollowClickJavaLangObjectNull) {

                    onFollowClickAndroidDatabindingViewDataBindingSafeUnboxOnFollowClick.onClick();
                }

                break;
            }

            case 5: {

                final ActionCallback onAvatarClickAndroidDatabindingViewDataBindingSafeUnboxOnAvatarClick = this.onAvatarClick;

                final boolean onAvatarClickAndroidDatabindingViewDataBindingSafeUnboxOnAvatarClickJavaLangObjectNull = (onAvatarClickAndroidDatabindingViewDataBindingSafeUnboxOnAvatarClick) != (null);

                if (onAvatarClickAndroidDatabindingViewDataBindingSafeUnboxOnAvatarClickJavaLangObjectNull) {

                    onAvatarClickAndroidDatabindingViewDataBindingSafeUnboxOnAvatarClick.onClick();
                }

                break;
            }

            case 6: {

                final ActionCallback onLogoutClickAndroidDatabindingViewDataBindingSafeUnboxOnLogoutClick = this.onLogoutClick;

                final boolean onLogoutClickAndroidDatabindingViewDataBindingSafeUnboxOnLogoutClickJavaLangObjectNull = (onLogoutClickAndroidDatabindingViewDataBindingSafeUnboxOnLogoutClick) != (null);

                if (onLogoutClickAndroidDatabindingViewDataBindingSafeUnboxOnLogoutClickJavaLangObjectNull) {

                    onLogoutClickAndroidDatabindingViewDataBindingSafeUnboxOnLogoutClick.onClick();
                }

                break;
            }

            case 7: {

                final ActionCallback onSettingsClickAndroidDatabindingViewDataBindingSafeUnboxOnSettingsClick = this.onSettingsClick;

                final boolean onSettingsClickAndroidDatabindingViewDataBindingSafeUnboxOnSettingsClickJavaLangObjectNull = (onSettingsClickAndroidDatabindingViewDataBindingSafeUnboxOnSettingsClick) != (null);

                if (onSettingsClickAndroidDatabindingViewDataBindingSafeUnboxOnSettingsClickJavaLangObjectNull) {

                    onSettingsClickAndroidDatabindingViewDataBindingSafeUnboxOnSettingsClick.onClick();
                }

                break;
            }

            default:
                break;
        }
    }
}
