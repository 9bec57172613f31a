/*
 * Holds a picture URL, a total count and a nullable list of disease hits.
 */
package cn.garvadex.health.repository.model

data class SearchResult(
    var picurl: String?,
    var sum: Int,
    var info: List<SearchDisease>?
)
