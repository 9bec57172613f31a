/*
 * Carries edited reply text as one immutable string. The constructor rejects null, so getContent
 * never returns null.
 */
package cn.garvadex.health.repository.model;

import kotlin.jvm.internal.Intrinsics;

/**
 *@Description:编辑回复内容
 */
public final class EditReplyContent {
    private final String content;

    /**
     * A null argument throws from the parameter check before the field is assigned.
     */
    public EditReplyContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }
}
