/*
 * Carries a token, a query, paging values, and crop and disease-type filters for one search.
 */
package cn.garvadex.health.repository.model

data class SearchList(
    var token: String,
    var query: String,
    var page: Int,
    var pagenumber: Int,
    var crop_id: Int,
    var diss_type: Int
)
