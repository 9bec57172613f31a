/*
 * Lists the selectable languages, each carrying the string code returned by getValue; DEFAULT
 * carries "auto".
 */
package cn.garvadex.health.util;

import kotlin.jvm.internal.Intrinsics;

public enum Language {
    DEFAULT("auto"),
    ZH_CN("zh_cn"),
    EN("en");

    private final String value;

    Language(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
