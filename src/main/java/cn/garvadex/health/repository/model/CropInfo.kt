/*
 * Pairs a picture URL string with a nullable list of crops.
 */
package cn.garvadex.health.repository.model

data class CropInfo(
    var picurl: String?,
    var info: List<Crop>?
)
