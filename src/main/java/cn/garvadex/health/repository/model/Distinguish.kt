/*
 * Holds one recognition record: its ids, crop, pictures, creation time and state.
 */
package cn.garvadex.health.repository.model

data class Distinguish(
        var distinguish_id: Int,
        var yourpics: String?,
        var uid: Int,
        var crop_id: Int,
        var picurl: String?,
        var crop_name: String?,
        var createTime: Long,
        var state: Int
) {
    /**
     * These body properties are outside the constructor, so data-class equals, hashCode, copy and
     * toString ignore them.
     */
    var content: String? = null
    var disease_id: Int = 0
    var list: List<DiseaseResult>? = null
    var title: String? = null
}
