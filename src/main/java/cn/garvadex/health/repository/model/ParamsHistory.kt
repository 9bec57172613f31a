/*
 * Bundles token with page and pagenum integers; fields stay reassignable via var.
 */
package cn.garvadex.health.repository.model

data class ParamsHistory(
    var token: String,
    var page: Int,
    var pagenum: Int
)
