/*
 * Bundles a token string with two integer ids, disting_id and diss_id.
 */
package cn.garvadex.health.repository.model

data class ReConfirmDisease(var token: String, var disting_id: Int, var diss_id: Int)
