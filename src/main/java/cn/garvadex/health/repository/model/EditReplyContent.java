package cn.garvadex.health.repository.model;

import a.c.b.j;

/**
 *@Description:编辑回复内容
 */
public final class EditReplyContent {
    /**
     * Fixed at construction; build a new object to change the content.
     */
    private final String content;

    public EditReplyContent(String content) {
        j.b(content, "content");
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }
}
