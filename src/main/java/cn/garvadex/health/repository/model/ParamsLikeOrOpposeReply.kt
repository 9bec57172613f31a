/*
 * Holds token, state, topic_id and reply_id as immutable values compared by content.
 */
package cn.garvadex.health.repository.model

data class ParamsLikeOrOpposeReply(
    val token: String,
    val state: Int,
    val topic_id: Int,
    val reply_id: Int
)
