package cn.garvadex.health.ui.myprofile;

import a.c.b.j;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.r;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.wxapi.WXShare;
import cn.melsalin.resource.Resource;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * Holds the profile screen state. The user LiveData is taken from the repository once, at
 * construction.
 */
public final class MyProfileViewModel extends r {

    private final LiveData<User> user;

    private final HealthRepository2 repository;

    private final IWXAPI wxApi;

    private String pendingPhone;

    public MyProfileViewModel(HealthRepository2 repository, IWXAPI api) {
        j.b(repository, "repository");
        j.b(api, "api");
        this.repository = repository;
        this.wxApi = api;
        this.user = this.repository.getUser();
        // Starts empty, so calling bindPhone before setPendingPhone sends an empty string.
        this.pendingPhone = "";
    }

    public final LiveData<User> getUser() {
        return this.user;
    }

    public final LiveData<Resource<Boolean>> uploadAvatar(File file) {
        j.b(file, "file");
        return this.repository.uploadAndBindAvatar(file);
    }

    public final void setPendingPhone(String str) {
        j.b(str, "<set-?>");
        this.pendingPhone = str;
    }

    /**
     * True while no user is loaded. False only when the loaded user's getPwd() is 1.
     */
    public final boolean hasPassword() {
        User value = this.user.getValue();
        boolean result = true;
        if (value != null) {
            if (value.getPwd() != 1) {
                return true;
            }
            result = false;
        }
        return result;
    }

    /**
     * True when no user is loaded or the phone is null or empty.
     */
    public final boolean isPhoneEmpty() {
        User value = this.user.getValue();
        CharSequence phone = value != null ? value.getPhone() : null;
        if (phone == null || phone.length() == 0) {
            return true;
        }
        return false;
    }

    public final boolean isThirdPartyEmpty() {
        User value = this.user.getValue();
        CharSequence third = value != null ? value.getThird() : null;
        if (third == null || third.length() == 0) {
            return true;
        }
        return false;
    }

    public final LiveData<Resource<Boolean>> getPhoneCodeResult() {
        return this.repository.getPhoneCodeResult();
    }

    public final void sendWxAuth() {
        WXShare.sendAuthRequest(this.wxApi, "Quill", null, 4, null);
    }

    /**
     * Uses whatever number was last passed to setPendingPhone.
     */
    public final LiveData<Resource<BindingResult>> bindPhone() {
        return this.repository.bindPhone(this.pendingPhone);
    }

    public final LiveData<Resource<Boolean>> unbindThirdParty() {
        return this.repository.signOut();
    }
}
