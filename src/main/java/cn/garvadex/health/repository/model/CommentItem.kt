/*
 * Holds one comment's counters, state, content, tags and nested replies; Kotlin rejects null for
 * the Int fields.
 */
package cn.garvadex.health.repository.model

data class CommentItem(
    var comment_id: Int,
    var uid: Int,
    var nickname: String?,
    var head_pic: String?,
    var ctime: Long,
    var comment_agree: Int,// 点赞数
    var comment_opp: Int,// 反对数
    var state: Int,
    var comment_re_count: Int,
    var user_eva_comment: Int,
    var content: CommentContent?,
    var tags: CommentTag?,
    var reply: List<CommentReply>?// 回复数据
)
