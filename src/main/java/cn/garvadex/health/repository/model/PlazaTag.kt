/*
 * Groups crop, disease, a PlazaPosition and custom strings, each one nullable.
 */
package cn.garvadex.health.repository.model

data class PlazaTag(
    var crop: String?,
    var disease: String?,
    var position: PlazaPosition?,
    var custom: List<String>?,
)
