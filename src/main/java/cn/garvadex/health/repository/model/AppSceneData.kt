package cn.garvadex.health.repository.model

data class AppSceneData(
        var topic_id: Int,
        var comment_id: Int,
        var reply_id: Int,
        var status: Int,
        var link: String?
)
