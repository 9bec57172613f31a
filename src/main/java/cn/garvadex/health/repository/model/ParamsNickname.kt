/*
 * Pairs a token with a nickname string; both properties are mutable var fields.
 */
package cn.garvadex.health.repository.model

data class ParamsNickname(
    var token: String,
    var nickname: String
)
