package cn.garvadex.health.repository.model

/**
 * 回复列表
 */
data class ParamsReply(
    var token: String,
    var topic_id: Int,
    var comment_id: Int,
    var page: Int,
    var pagenum: Int
)
