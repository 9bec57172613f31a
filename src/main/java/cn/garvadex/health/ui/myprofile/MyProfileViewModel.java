/*
 * Backs the profile screen with the current user and the account actions that the repository and
 * the WeChat API perform. The user LiveData is read once from the repository at construction. The
 * lacksPassword, isPhoneEmpty and isThirdPartyEmpty checks read its latest value synchronously.
 * Binding works in two steps: sendWxAuth starts WeChat authorization, and getPhoneCodeResult
 * stores the returned code in pendingPhone, which bindPhone then sends.
 */
package cn.garvadex.health.ui.myprofile;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.wxapi.BindAuthResult;
import cn.garvadex.health.wxapi.WXShare;
import cn.melsalin.resource.Resource;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

public final class MyProfileViewModel extends ViewModel {

    /**
     * Obtained once in the constructor. The check methods read its current value, which is null
     * until the repository has produced one.
     */
    private final LiveData<User> user;

    private final HealthRepository2 repository;

    private final IWXAPI wxApi;

    /**
     * Starts as an empty string. It is set from the WeChat result or through setPendingPhone, and
     * it is read only by bindPhone.
     */
    private String pendingPhone;

    public MyProfileViewModel(HealthRepository2 repository, IWXAPI api) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(api, "api");
        this.repository = repository;
        this.wxApi = api;
        this.user = this.repository.getUser();
        this.pendingPhone = "";
    }

    public final LiveData<User> getUser() {
        return this.user;
    }

    public final LiveData<Resource<Boolean>> uploadAvatar(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        return this.repository.uploadAndBindAvatar(file);
    }

    public final void setPendingPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.pendingPhone = str;
    }

    /**
     * Counts as missing unless the user is loaded and its pwd field equals 1. A null user gives
     * true, pwd 1 gives false, and pwd 0 gives true.
     */
    public final boolean lacksPassword() {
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
     * Returns true when there is no loaded user, when the phone is null, or when the phone is an
     * empty string.
     */
    public final boolean isPhoneEmpty() {
        User value = this.user.getValue();
        CharSequence phone = value != null ? value.getPhone() : null;
        if (phone == null || phone.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule to the third-party field: a missing user, null or "" all count as
     * empty.
     */
    public final boolean isThirdPartyEmpty() {
        User value = this.user.getValue();
        CharSequence third = value != null ? value.getThird() : null;
        if (third == null || third.length() == 0) {
            return true;
        }
        return false;
    }

    public final LiveData<Resource<Boolean>> getPhoneCodeResult() {
        // WeChat's answer to sendWxAuth: WXEntryActivity posts the code under BindAuthResult; it
        // is kept as pendingPhone for bindPhone, and null (a consumed answer) stays null.
        if (!LiveDataRegistry.INSTANCE.getLiveDataMap().containsKey(BindAuthResult.class)) {
            // The shared MutableLiveData is created only when no entry exists yet, so the poster
            // and every caller use the same instance.
            LiveDataRegistry.INSTANCE.getLiveDataMap().put(BindAuthResult.class, new MutableLiveData<BindAuthResult>());
        }
        LiveData<BindAuthResult> code = (LiveData<BindAuthResult>) LiveDataRegistry.INSTANCE.getLiveDataMap().get(BindAuthResult.class);
        // Each call wraps the shared LiveData in a new mapped LiveData. Transformations.map runs
        // the function only while the result is observed, so pendingPhone is updated only if
        // someone observes the result.
        return Transformations.map(code, new android.arch.core.util.Function<BindAuthResult, Resource<Boolean>>() {
            @Override
            public Resource<Boolean> apply(BindAuthResult result) {
                if (result == null) {
                    return null;
                }
                setPendingPhone(result.getCode());
                return Resource.Companion.success(true);
            }
        });
    }

    public final void sendWxAuth() {
        WXShare.sendAuthRequest(this.wxApi, "Quill", null, 4, null);
    }

    /**
     * Sends whatever pendingPhone holds to bindWechat. If no auth result has arrived yet, that is
     * the initial empty string.
     */
    public final LiveData<Resource<BindingResult>> bindPhone() {
        return this.repository.bindWechat(this.pendingPhone);
    }

    /**
     * Ends the session on the server; the local user, preferences and push alias go at once.
     */
    public final LiveData<Resource<Boolean>> logout() {
        return this.repository.signOut();
    }

    public final LiveData<Resource<Boolean>> unbindThirdParty() {
        return this.repository.unbindWeChat();
    }
}
