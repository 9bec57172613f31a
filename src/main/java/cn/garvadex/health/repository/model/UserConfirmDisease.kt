/*
 * Holds a token together with the integer fields disting_id and diss_id as one mutable record.
 */
package cn.garvadex.health.repository.model

data class UserConfirmDisease(
    var token: String,
    var disting_id: Int,
    var diss_id: Int
)
