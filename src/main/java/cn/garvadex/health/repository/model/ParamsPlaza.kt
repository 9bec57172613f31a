package cn.garvadex.health.repository.model

/**
 * 话题广场——请求参数
 */

data class ParamsPlaza(
    var token: String,
    var page: Int,
    var pagenum: Int,
)
