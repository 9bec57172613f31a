package cn.garvadex.health.repository.model

/**
 * 请求参数
 */
data class ParamsOnline(
    var token: String,
    var title: String,
    var distinguish_id: Int,
    var describe: String,
    var crop_id: Int,
    var disease_id: Int,
    var files: List<String>
)
