package cn.garvadex.health.repository.model

data class AppPenetrate(
        var scene_id: Int,
        var data: AppPenetrateData?
)
