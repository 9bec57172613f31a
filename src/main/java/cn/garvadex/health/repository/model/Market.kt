/*
 * Holds an id, picture, URL, title and integer put value; every string may be null.
 */
package cn.garvadex.health.repository.model

data class Market(
        var id: Int,
        var pic: String?,
        var url: String?,
        var title: String?,
        var put: Int
)
