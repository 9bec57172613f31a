/*
 * Wraps a single immutable token string.
 */
package cn.garvadex.health.repository.model

data class Token(
    val token: String
)
