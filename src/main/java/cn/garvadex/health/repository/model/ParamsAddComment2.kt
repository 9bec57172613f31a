package cn.garvadex.health.repository.model

/**
 *
 * @property [files] 图片地址的 list
 * @property [content] 评论内容
 */
data class ParamsAddComment2(
    var token:String,
    var topic_id:Int,
    var files:List<String>,
    var content:String)
