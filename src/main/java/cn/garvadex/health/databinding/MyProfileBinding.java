/*
 * Binds a profile screen layout to a User, a nullable Boolean for the password state and eight
 * Command click handlers. Each setter stores its value, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed. Click listeners are attached on a full refresh and go through
 * _internalCallbackOnClick, which reads the current Command when the click arrives, so swapping a
 * Command needs no view update. The constructor ends with invalidateAll, so the first bind writes
 * every text and attaches every listener.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.util.Command;
import cn.garvadex.health.util.ImageLoadUtils;

public class MyProfileBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views with no bound expressions to their slots in the bindings array;
     * the static block below fills it with the eight divider lines at slots 14 to 21.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending changes. Bits 0x1 (passwordSet) through 0x200 (setAvatar) are one per
     * variable, and 0x400 is a full refresh. It starts with every bit set and is only changed
     * under this object's lock.
     */
    private long mDirtyFlags = -1;
    public final ImageView avatarImage;
    public final View divider0;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    /**
     * Null and false are treated alike when choosing the password status text.
     */
    private Boolean mPasswordSet;
    private final ConstraintLayout rootLayout;
    private Command mBindPhone;
    public final TextView avatarLabel;
    public final TextView nicknameValue;
    private Command mSetNickname;
    public final TextView nicknameLabel;
    public final TextView passwordStatus;
    public final TextView passwordLabel;
    public final TextView phoneValue;
    public final TextView bindPhoneLabel;
    public final TextView signOutLabel;
    public final TextView signatureValue;
    public final TextView signatureLabel;
    public final TextView weChatValue;
    public final TextView weChatLabel;
    private Command mBindWeChat;
    private Command mSignOut;
    private Command mSetSignature;
    private User mUser;
    private Command mSetPassword;
    private Command mLookAvatar;
    private Command mSetAvatar;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on; for the first
     * two the field's number and its id differ (mCallback1 uses id 2, mCallback2 uses id 1).
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    static {
        sViewsWithIds.put(R.id.line0, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.line2, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.line4, 18);
        sViewsWithIds.put(R.id.line5, 19);
        sViewsWithIds.put(R.id.line6, 20);
        sViewsWithIds.put(R.id.line7, 21);
    }

    public MyProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 slots: indices 0 to 13 hold views found by their binding tags, and 14 to 21 hold the
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[2];
        // Views located by tag have the tag cleared once mapped; the dividers, located by id, are
        // left as they are.
        this.avatarImage.setTag(null);
        this.divider0 = (View) bindings[14];
        this.divider1 = (View) bindings[15];
        this.divider2 = (View) bindings[16];
        this.divider3 = (View) bindings[17];
        this.divider4 = (View) bindings[18];
        this.divider5 = (View) bindings[19];
        this.divider6 = (View) bindings[20];
        this.divider7 = (View) bindings[21];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarLabel = (TextView) bindings[1];
        this.avatarLabel.setTag(null);
        this.nicknameValue = (TextView) bindings[4];
        this.nicknameValue.setTag(null);
        this.nicknameLabel = (TextView) bindings[3];
        this.nicknameLabel.setTag(null);
        this.passwordStatus = (TextView) bindings[12];
        this.passwordStatus.setTag(null);
        this.passwordLabel = (TextView) bindings[11];
        this.passwordLabel.setTag(null);
        this.phoneValue = (TextView) bindings[8];
        this.phoneValue.setTag(null);
        this.bindPhoneLabel = (TextView) bindings[7];
        this.bindPhoneLabel.setTag(null);
        this.signOutLabel = (TextView) bindings[13];
        this.signOutLabel.setTag(null);
        this.signatureValue = (TextView) bindings[6];
        this.signatureValue.setTag(null);
        this.signatureLabel = (TextView) bindings[5];
        this.signatureLabel.setTag(null);
        this.weChatValue = (TextView) bindings[10];
        this.weChatValue.setTag(null);
        this.weChatLabel = (TextView) bindings[9];
        this.weChatLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // This is the last step, so every final field above is assigned before the first bind is
        // requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400, which every block of executeBindings tests, so the next pass
                // re-reads all inputs and reattaches the listeners. Assigning rather than OR-ing
                // drops any single bits, which the full refresh already covers.
                mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a Command bit whose pass touches no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setPasswordSet((Boolean) variable);
        }
        else if (11 == variableId) {
            setBindPhone((Command) variable);
        }
        else if (86 == variableId) {
            setSetNickname((Command) variable);
        }
        else if (12 == variableId) {
            setBindWeChat((Command) variable);
        }
        else if (93 == variableId) {
            setSignOut((Command) variable);
        }
        else if (88 == variableId) {
            setSetSignature((Command) variable);
        }
        else if (103 == variableId) {
            setUser((User) variable);
        }
        else if (87 == variableId) {
            setSetPassword((Command) variable);
        }
        else if (49 == variableId) {
            setLookAvatar((Command) variable);
        }
        else if (85 == variableId) {
            setSetAvatar((Command) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * property observers, then schedule executeBindings. The bit is set before requestRebind so
     * the scheduled pass sees it.
     */
    public void setPasswordSet(@Nullable Boolean PasswordSet) {
        this.mPasswordSet = PasswordSet;
        synchronized(this) {
            // Bit 0x1 feeds only the password status text, through mask 0x401.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setBindPhone(@Nullable Command BindPhone) {
        this.mBindPhone = BindPhone;
        synchronized(this) {
            // The Command bits (0x2 here, and 0x4, 0x8, 0x10, 0x20, 0x80, 0x100 and 0x200 below)
            // appear in no mask of executeBindings, because a Command is read only when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setSetNickname(@Nullable Command SetNickname) {
        this.mSetNickname = SetNickname;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public void setBindWeChat(@Nullable Command BindWeChat) {
        this.mBindWeChat = BindWeChat;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setSignOut(@Nullable Command SignOut) {
        this.mSignOut = SignOut;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public void setSetSignature(@Nullable Command SetSignature) {
        this.mSetSignature = SetSignature;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x40 drives all five user-derived views through mask 0x440.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    public void setSetPassword(@Nullable Command SetPassword) {
        this.mSetPassword = SetPassword;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setLookAvatar(@Nullable Command LookAvatar) {
        this.mLookAvatar = LookAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setSetAvatar(@Nullable Command SetAvatar) {
        this.mSetAvatar = SetAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass constructor was given 0), so no
        // field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs after this point
            // sets its bit in the fresh mDirtyFlags, so the next pass picks it up instead of
            // losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean passwordSet = mPasswordSet;
        boolean passwordStatusAndroidStringHasBeenSetPasswordStatusAndroidStringUnsetPasswordStatusAndroidStringHasBeenSet = false;
        cn.garvadex.health.util.Command bindPhone = mBindPhone;
        cn.garvadex.health.util.Command setNickname = mSetNickname;
        cn.garvadex.health.util.Command bindWeChat = mBindWeChat;
        cn.garvadex.health.util.Command signOut = mSignOut;
        cn.garvadex.health.util.Command setSignature = mSetSignature;
        java.lang.String nicknameValueUserNickname = null;
        java.lang.String signatureValueUserSignature = null;
        java.lang.String phoneValueUserPhone = null;
        java.lang.String weChatValueUserThird = null;
        cn.garvadex.health.repository.model.User user = mUser;
        cn.garvadex.health.util.Command setPassword = mSetPassword;
        cn.garvadex.health.util.Command lookAvatar = mLookAvatar;
        java.lang.String avatarImageUserHeadPic = null;
        java.lang.String passwordStatusAndroidStringUnset = null;
        cn.garvadex.health.util.Command setAvatar = mSetAvatar;

        // Runs on a full refresh or a passwordSet change. Example: setPasswordSet(true) sets 0x1,
        // and 0x1 & 0x401 is nonzero, so this block and the passwordStatus update at the end both
        // run.
        if ((dirtyFlags & 0x401L) != 0) {
            // read PasswordSet
            passwordStatusAndroidStringHasBeenSetPasswordStatusAndroidStringUnsetPasswordStatusAndroidStringHasBeenSet = ViewDataBinding.safeUnbox(passwordSet);
            if ((dirtyFlags & 0x401L) != 0) {
                if (passwordStatusAndroidStringHasBeenSetPasswordStatusAndroidStringUnsetPasswordStatusAndroidStringHasBeenSet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read PasswordSet ? @string/unset : @string/has_been_set
            passwordStatusAndroidStringUnset = ((passwordStatusAndroidStringHasBeenSetPasswordStatusAndroidStringUnsetPasswordStatusAndroidStringHasBeenSet) ? (passwordStatus.getResources().getString(R.string.unset)) : (passwordStatus.getResources().getString(R.string.has_been_set)));
        }
        // Mask 0x440 means a full refresh or a new User; all five values are read here so the view
        // updates below use one snapshot of the user.
        if ((dirtyFlags & 0x440L) != 0) {
            // With a null user every string stays null, so the text views below are set to null
            // and loadUserHead receives null.
            if(user != null) {
                // read user.head_pic
                avatarImageUserHeadPic = user.getHead_pic();
                // read user.signature
                signatureValueUserSignature = user.getSignature();
                // read user.phone
                phoneValueUserPhone = user.getPhone();
                // read user.third
                weChatValueUserThird = user.getThird();
                // read user.nickname
                nicknameValueUserNickname = user.getNickname();
            }
        }
        // Listeners are attached only on a full refresh; each one looks up its Command when
        // clicked, so a later Command change needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.avatarImage.setOnClickListener(mCallback1);
            this.avatarLabel.setOnClickListener(mCallback2);
            this.nicknameLabel.setOnClickListener(mCallback3);
            this.passwordLabel.setOnClickListener(mCallback8);
            this.bindPhoneLabel.setOnClickListener(mCallback6);
            this.signOutLabel.setOnClickListener(mCallback9);
            // signatureValue and signatureLabel both end at setSignature (ids 5 and 4);
            // nicknameValue, phoneValue, weChatValue and passwordStatus get no listener.
            this.signatureValue.setOnClickListener(mCallback5);
            this.signatureLabel.setOnClickListener(mCallback4);
            this.weChatLabel.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The avatar goes through ImageLoadUtils rather than a text adapter, with 56 passed as
            // given.
            ImageLoadUtils.loadUserHead(this.avatarImage, avatarImageUserHeadPic, 56);
            // The text adapter leaves a view alone when the new text equals its current text, so
            // rebinding the same user rewrites nothing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, nicknameValueUserNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneValue, phoneValueUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signatureValue, signatureValueUserSignature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.weChatValue, weChatValueUserThird);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // On the first bind, with passwordSet still null, this shows has_been_set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordStatus, passwordStatusAndroidStringUnset);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // setSetAvatar
        cn.garvadex.health.util.Command setAvatar = mSetAvatar;
        // lookAvatar
        cn.garvadex.health.util.Command lookAvatar = mLookAvatar;
        // setNickname
        cn.garvadex.health.util.Command setNickname = mSetNickname;
        // setPassword
        cn.garvadex.health.util.Command setPassword = mSetPassword;
        // bindPhone
        cn.garvadex.health.util.Command bindPhone = mBindPhone;
        // setSignature
        cn.garvadex.health.util.Command setSignature = mSetSignature;
        // bindWeChat
        cn.garvadex.health.util.Command bindWeChat = mBindWeChat;
        // signOut
        cn.garvadex.health.util.Command signOut = mSignOut;
        // setAvatar != null
        boolean setAvatarJavaLangObjectNull = false;
        // lookAvatar != null
        boolean lookAvatarJavaLangObjectNull = false;
        // setNickname != null
        boolean setNicknameJavaLangObjectNull = false;
        // setPassword != null
        boolean setPasswordJavaLangObjectNull = false;
        // bindPhone != null
        boolean bindPhoneJavaLangObjectNull = false;
        // setSignature != null
        boolean setSignatureJavaLangObjectNull = false;
        // bindWeChat != null
        boolean bindWeChatJavaLangObjectNull = false;
        // signOut != null
        boolean signOutJavaLangObjectNull = false;



        // The null checks use the local copies, so a Command cleared by another thread between the
        // check and the call cannot cause a NullPointerException.
        setAvatarJavaLangObjectNull = (setAvatar) != (null);
        lookAvatarJavaLangObjectNull = (lookAvatar) != (null);
        setNicknameJavaLangObjectNull = (setNickname) != (null);
        setPasswordJavaLangObjectNull = (setPassword) != (null);
        bindPhoneJavaLangObjectNull = (bindPhone) != (null);
        setSignatureJavaLangObjectNull = (setSignature) != (null);
        bindWeChatJavaLangObjectNull = (bindWeChat) != (null);
        signOutJavaLangObjectNull = (signOut) != (null);


        // Source ids come from the OnClickListener instances built in the constructor. A null
        // Command makes the click a no-op, and an id outside 1 to 9 matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Id 1 comes from mCallback2 on avatarLabel.
                if (setAvatarJavaLangObjectNull) {
                    setAvatar.onClick();
                }
                break;
            }
            case 2: {
                // Id 2 comes from mCallback1 on avatarImage.
                if (lookAvatarJavaLangObjectNull) {
                    lookAvatar.onClick();
                }
                break;
            }
            case 3: {
                if (setNicknameJavaLangObjectNull) {
                    setNickname.onClick();
                }
                break;
            }
            case 4: {
                // Ids 4 and 5 run the same Command, from signatureLabel and signatureValue.
                if (setSignatureJavaLangObjectNull) {
                    setSignature.onClick();
                }
                break;
            }
            case 5: {
                if (setSignatureJavaLangObjectNull) {
                    setSignature.onClick();
                }
                break;
            }
            case 6: {
                if (bindPhoneJavaLangObjectNull) {
                    bindPhone.onClick();
                }
                break;
            }
            case 7: {
                if (bindWeChatJavaLangObjectNull) {
                    bindWeChat.onClick();
                }
                break;
            }
            case 8: {
                if (setPasswordJavaLangObjectNull) {
                    setPassword.onClick();
                }
                break;
            }
            case 9: {
                if (signOutJavaLangObjectNull) {
                    signOut.onClick();
                }
                break;
            }
        }
    }
}
