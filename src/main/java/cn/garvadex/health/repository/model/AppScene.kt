package cn.garvadex.health.repository.model

data class AppScene(
        var scene_id: Int,
        var data: AppSceneData?
)
