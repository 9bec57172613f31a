/*
 * One disease record with id, name, type code, pictures, description and crop id.
 */
package cn.garvadex.health.repository.model

data class Disease(
    var diss_id: Int,
    var diss_name: String?,
    var diss_type: Int,
    var diss_pics: String?,
    var describe: String?,
    var crop_id: Int
)
