/*
 * Pairs an integer id with a nullable name; data-class equality compares both.
 */
package cn.garvadex.health.repository.model

data class CommentTag(
    var id: Int,
    var name: String?
)
