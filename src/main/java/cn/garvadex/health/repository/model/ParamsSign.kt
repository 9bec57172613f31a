/*
 * Pairs a token string with a signname string as one value.
 */
package cn.garvadex.health.repository.model

data class ParamsSign(
    var token: String,
    var signname: String
)
