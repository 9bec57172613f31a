package cn.garvadex.health.repository.model

import com.google.gson.annotations.SerializedName

/**
 * 通知
 * @property [comment_id] 评论的动态ID(type=1添加评论 type=2修改评论 否则评论id等于0)
 * @property [old] 修改前的评论或者回复内容
 * @property [newContent] 修改后的评论或者回复内容（JSON 字段名为 new）
 * @property [reply_id] 评论回复id(type=3（添加）4(修改)为当前被操作的回复id )
 * @property [state] 被诊断后的文本
 * @property [topic_id] type=5(诊断) 该字段为当前被移动的id  type=6(推荐),该字段为当前被推荐的Id， type=8(关注用户)该字段为当前关注用户的id
 * @property [type] 1 添加评论   2 修改评论  3 添加回复 4修改回复 5 诊断  6 推荐  7 修改专家信息  8 关注用户
 * @property [reason] 驳回理由
 */
data class Notice(
    var comment_id: Int,
    var old: String?,
    @SerializedName("new")
    var newContent: String?,
    var reply_id: Int,
    var state: String?,
    var topic_id: Int,
    var type: Int,
    var reason: String?,
    var devote_id: Int,
    var reason_id: Int,
    var link: String?,
    var title:String?,
    var content:String?
)
