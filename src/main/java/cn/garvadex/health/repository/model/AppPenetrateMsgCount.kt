package cn.garvadex.health.repository.model

data class AppPenetrateMsgCount(
        var id: Int,
        var type: String?,
        var count: Int, // 数量
        var uid: Int
)
