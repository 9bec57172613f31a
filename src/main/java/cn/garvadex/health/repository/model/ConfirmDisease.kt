/*
 * Bundles a non-null token string with the picture attribute and disease ids.
 */
package cn.garvadex.health.repository.model

data class ConfirmDisease(
        var token: String,
        var attr_id: Int, //图片属性id
        var diss_id: Int //病害id
)
