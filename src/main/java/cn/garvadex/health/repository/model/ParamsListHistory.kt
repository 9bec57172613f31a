/*
 * Pairs a token with a list of distinguish_ids; both properties can be reassigned.
 */
package cn.garvadex.health.repository.model

data class ParamsListHistory(
    var token: String,
    var distinguish_ids: List<Int>
)
