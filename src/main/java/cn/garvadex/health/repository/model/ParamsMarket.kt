/*
 * Holds a token and a table integer, both read-only, compared by value.
 */
package cn.garvadex.health.repository.model

data class ParamsMarket(
    val token: String,
    val table: Int
)
