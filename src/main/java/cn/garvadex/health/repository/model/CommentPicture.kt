/*
 * Holds two non-null Int fields, w and h, and a nullable url.
 */
package cn.garvadex.health.repository.model

data class CommentPicture(
    var w: Int,
    var h: Int,
    var url: String?
)
