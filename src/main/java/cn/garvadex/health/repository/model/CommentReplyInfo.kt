/*
 * Wraps one nullable name; CommentReply carries it as its to_u_info field.
 */
package cn.garvadex.health.repository.model

data class CommentReplyInfo(
    var name: String? //被回复用户名称
)
