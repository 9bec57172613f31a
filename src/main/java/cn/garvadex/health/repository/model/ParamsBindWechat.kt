/*
 * Pairs a token with a code string; both fields stay reassignable.
 */
package cn.garvadex.health.repository.model

data class ParamsBindWechat(var token: String, var code: String)
