/*
 * Groups a token, state and comment_id into one read-only data class with value equality.
 */
package cn.garvadex.health.repository.model

data class ParamsDiagnosed(
    val token: String,
    val state: Int,
    val comment_id: Int
)
