package cn.garvadex.health.repository.model

/**
 * 版本信息
 */
data class Version(
    var id: Int,
    var version: Long
)
