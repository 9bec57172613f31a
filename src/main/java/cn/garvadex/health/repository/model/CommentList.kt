/*
 * Wraps an optional CommentItem list with an optional picurl string.
 */
package cn.garvadex.health.repository.model

data class CommentList(
    var picurl: String?,
    var info: List<CommentItem>?// 评论数据
)
