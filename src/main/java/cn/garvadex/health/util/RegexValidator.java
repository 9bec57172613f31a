/*
 * Checks strings against regular expressions; the phone-number check is one fixed pattern run
 * through the general matcher.
 */
package cn.garvadex.health.util;

import kotlin.jvm.internal.Intrinsics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexValidator {
    /**
     * 是否是手机号
     * @param param 输入字段
     */
    public static final boolean isPhoneNumber(String param) {
        // Matches exactly eleven digits that start with 1. A 1 followed by ten digits passes,
        // while ten or twelve digits in total fail.
        return matchesRegex("^[1]\\d{10}$", param);
    }


    /**
     * 是否满足正则表达式
     * @param regex 正则表达式
     * @param param 输入字段
     */
    public static final boolean matchesRegex(String regex, String param) {
        Intrinsics.checkParameterIsNotNull(regex, "regex");
        // Null and empty input always return false, even for a pattern that accepts the empty
        // string. The pattern is compiled on every call and must match the whole input.
        if (param != null && param.length() > 0) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(param);
            if (matcher.matches()) return true;
        }
        return false;
    }
}
