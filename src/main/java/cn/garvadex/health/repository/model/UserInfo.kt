package cn.garvadex.health.repository.model

/**
 * 用户信息
 */
data class UserInfo(
    var token: String = "",
    var userinfo: User? = null
)
