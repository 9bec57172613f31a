/*
 * Holds the displayed text of a binding conflict and starts the rebind request. setArgs must be
 * called first: it stores the Bundle written by RebindFragment.argsOf and fills the LiveData
 * fields the layout binds to. rebind later reads the same Bundle to choose between the WeChat and
 * phone repository calls. Until setArgs runs, args is an empty Bundle, so rebind would take the
 * phone path with empty strings and zero ids.
 */
package cn.garvadex.health.ui.myprofile.rebind;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;
import android.os.Bundle;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository2;
import cn.melsalin.resource.Resource;

/**
 * The two accounts of a binding conflict: the one that has the phone or WeChat now (binding) and
 * the one logged in. rebind moves the phone or WeChat to the logged-in account.
 */
public final class RebindViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final Resources resources;
    /**
     * Each LiveData below is written only by setArgs; the layout reads them through the getters at
     * the end of the class.
     */
    private final MutableLiveData<String> bindingHeadPic = new MutableLiveData<>();
    private final MutableLiveData<String> loginHeadPic = new MutableLiveData<>();
    private final MutableLiveData<String> bindingNickname = new MutableLiveData<>();
    private final MutableLiveData<String> loginNickname = new MutableLiveData<>();
    private final MutableLiveData<String> tips = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> bindingInfo = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> loginInfo = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> tipsText = new MutableLiveData<>();
    /**
     * Starts as an empty Bundle, and setArgs replaces null with an empty one, so args is never
     * null when rebind reads it.
     */
    private Bundle args = new Bundle();

    public RebindViewModel(HealthRepository2 repository, Resources resources) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.resources = resources;
    }

    /**
     * Takes the accounts from the arguments RebindFragment.argsOf wrote.
     */
    public final void setArgs(Bundle args) {
        // A null Bundle becomes an empty one, so every read below falls back to null or to its
        // given default.
        this.args = args != null ? args : new Bundle();
        // The presence of UNIONID, not BIND_ID, marks a WeChat conflict; rebind uses the same test
        // to pick its request.
        boolean wechat = this.args.getString("UNIONID") != null;
        tipsText.setValue(resources.getString(wechat ? R.string.rebind_tips_wechat : R.string.rebind_tips_phone));
        tips.setValue(resources.getString(R.string.rebind_login));
        bindingHeadPic.setValue(this.args.getString("BINDING_HEAD_PIC"));
        bindingNickname.setValue(this.args.getString("BINDING_NICKNAME"));
        // A missing or null INFO is formatted as an empty string, so the text never shows the word
        // null; for example, no BINDING_INFO gives format_rebind_info with "" as its argument.
        bindingInfo.setValue(resources.getString(R.string.format_rebind_info, this.args.getString("BINDING_INFO", "")));
        loginHeadPic.setValue(this.args.getString("LOGIN_HEAD_PIC"));
        loginNickname.setValue(this.args.getString("LOGIN_NICKNAME"));
        loginInfo.setValue(resources.getString(R.string.format_rebind_info, this.args.getString("LOGIN_INFO", "")));
    }

    /**
     * Returns a new LiveData from the repository on each call; the fragment observes every one, so
     * repeated taps send repeated requests.
     */
    public final LiveData<Resource<Boolean>> rebind() {
        String unionId = args.getString("UNIONID");
        if (unionId != null) {
            // A missing BIND_ID reads as 0.
            return repository.replaceWechat(args.getInt("BIND_ID"), unionId, unionId);
        }
        // Phone path: the phone and verification code are sent with the login id before the
        // binding id; a missing value becomes "" or 0.
        return repository.replacePhone(args.getString("PHONE", ""), args.getString("CODE", ""), args.getInt("LOGIN_ID"), args.getInt("BINDING_ID"));
    }

    public final MutableLiveData<String> getBindingHeadPic() {
        return bindingHeadPic;
    }

    public final MutableLiveData<String> getLoginHeadPic() {
        return loginHeadPic;
    }

    public final MutableLiveData<String> getBindingNickname() {
        return bindingNickname;
    }

    public final MutableLiveData<String> getLoginNickname() {
        return loginNickname;
    }

    public final MutableLiveData<String> getTips() {
        return tips;
    }

    public final MutableLiveData<CharSequence> getBindingInfo() {
        return bindingInfo;
    }

    public final MutableLiveData<CharSequence> getLoginInfo() {
        return loginInfo;
    }

    public final MutableLiveData<CharSequence> getTipsText() {
        return tipsText;
    }
}
