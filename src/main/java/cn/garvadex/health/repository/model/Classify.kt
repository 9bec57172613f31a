/*
 * Immutable holder of three non-null strings plus a crop id and image type.
 */
package cn.garvadex.health.repository.model

data class Classify(
    val token: String,
    val timestamp: String,
    val uidkey: String,
    val crop_id: Int,// 作物id
    val img_type: String// 图片类型
)
