/*
 * Single-method contract that checks a string against a given activity.
 */
package cn.garvadex.health.util;

import cn.garvadex.health.BaseActivity;

public interface ActivityStringChecker {
    boolean check(BaseActivity baseActivity,String string);
}
