/*
 * Records one search key for a uid at a timestamp; id may be null.
 */
package cn.garvadex.health.repository.model

data class SearchHistory(
    var id: Int? = null,
    var uid: Int,
    var timestamp: Long,
    var key: String
)
