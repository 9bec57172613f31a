package cn.garvadex.health.repository.model

/**
 * Bundles a token, four integer ids, content text and a nullable to_name.
 */
data class ParamsReplyUser2(
    var token: String,
    var comment_id: Int,
    var topic_id: Int,
    var content:String,
    var to_uid: Int,
    var to_name: String?,
    var reply_id: Int

)
