package cn.garvadex.health.repository.model

/**
 * 密码管理——请求参数
 */
data class ParamsPassword(
    var token: String,
    var pwd: String,
    var repwd: String
)
