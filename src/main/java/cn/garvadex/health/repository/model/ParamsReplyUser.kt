package cn.garvadex.health.repository.model

/**
 * 回复用户
 */
data class ParamsReplyUser(
    var token: String,
    var comment_id: Int,
    var topic_id: Int,
    var content: String
)
