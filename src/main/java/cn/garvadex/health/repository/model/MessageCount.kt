package cn.garvadex.health.repository.model

/**
 *
 * @property [dynamic] 动态消息
 * @property [notice] 通知消息
 */
data class MessageCount(
    var dynamic:Int,
    var notice:Int
)
