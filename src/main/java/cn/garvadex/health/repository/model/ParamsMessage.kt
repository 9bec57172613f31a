/*
 * Bundles token with page, pagenum and state integers, each reassignable through var.
 */
package cn.garvadex.health.repository.model

data class ParamsMessage(
    var token: String,
    var page: Int,
    var pagenum: Int,
    var state: Int
)
