/*
 * Pairs optional comment text with an optional list of CommentPicture entries.
 */
package cn.garvadex.health.repository.model

data class CommentContent(
    var pics: List<CommentPicture>?,
    var content: String?
)
