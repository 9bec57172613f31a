/*
 * Holds token, state, topic_id and comment_id as immutable values compared by content.
 */
package cn.garvadex.health.repository.model

data class ParamsLikeOrOpposeComment(
    val token: String,
    val state: Int,
    val topic_id: Int,
    val comment_id: Int
)
