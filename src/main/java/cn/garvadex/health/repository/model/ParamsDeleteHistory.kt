/*
 * Pairs a token with a distinguish_id integer; both fields are mutable.
 */
package cn.garvadex.health.repository.model

data class ParamsDeleteHistory(var token: String, var distinguish_id: Int)
