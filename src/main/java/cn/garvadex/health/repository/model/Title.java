/*
 * Carries a new title string. A null check in the constructor guarantees getTitle is non-null.
 */
package cn.garvadex.health.repository.model;

import kotlin.jvm.internal.Intrinsics;

/**
 *@Description:修改标题
 */
public final class Title {
    private final String title;

    public Title(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
