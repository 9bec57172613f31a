/*
 * Blocks navigation to certain fragment keys while no user is signed in, and sends the user to the
 * login screen instead.
 */
package cn.garvadex.health.util;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.repository.prefs.Preferences;
import cn.garvadex.health.ui.login.LoginActivity;

/**
 * 用户登录验证拦截器
 */
public final class LoginGuard implements ActivityStringChecker {
    private final Preferences preferences;
    private final String[] loginRequiredTags;

    public LoginGuard(Preferences sp) {
        preferences = sp;
        loginRequiredTags = new String[]{"FRAGMENT_KEY_MY_PROFILE",
                "FRAGMENT_KEY_MY_MESSAGE",
                "FRAGMENT_KEY_MY_CONTRIBUTION",
                "FRAGMENT_KEY_ONLINE",
                "FRAGMENT_KEY_CONTRIBUTION",
                "FRAGMENT_KEY_ADD_COMMENT"
        };
    }

    @Override
    public boolean check(BaseActivity activity, String target) {
        // A stored user id of 0 counts as signed out. Returning true reports that the target was
        // intercepted and login was started; false lets other keys, and signed-in users, through.
        if (ArraysKt.contains(loginRequiredTags, target) && preferences.getUserId() == 0) {
            activity.startActivityWithArgs(LoginActivity.class, CommonUtilKt.bundleOf(new Pair("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN")));
            return true;
        } else {
            return false;
        }
    }
}
