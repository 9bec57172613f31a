package cn.garvadex.health.repository.model

/**
 * 微信登录请求
 */
data class WeChatCode(
    val code: String
)
