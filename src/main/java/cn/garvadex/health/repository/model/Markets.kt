/*
 * Groups a nullable picture URL with two nullable Market lists, home and encyc.
 */
package cn.garvadex.health.repository.model

data class Markets(
        var picurl: String?,
        var home: List<Market>?,
        var encyc: List<Market>?
)
