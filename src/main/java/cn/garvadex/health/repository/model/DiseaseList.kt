/*
 * Groups a non-null token, a crop id and a type string in one record.
 */
package cn.garvadex.health.repository.model

data class DiseaseList(
        var token:String,
        var crop_id:Int,
        var type:String)
