package cn.garvadex.health.repository.model

/**
 * A crop and a disease, each given as a name and an id. Both names may be null.
 */
data class ContentTag(
    var crop: String?, //农作物名
    var crop_id: Int, //农作物id
    var disease: String?, //病害名
    var disease_id: Int //病害id
)
