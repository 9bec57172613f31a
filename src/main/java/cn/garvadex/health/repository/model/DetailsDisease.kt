/*
 * Carries a non-null token string and a disease id together.
 */
package cn.garvadex.health.repository.model

data class DetailsDisease(
        var token:String,
        var diss_id:Int
)
