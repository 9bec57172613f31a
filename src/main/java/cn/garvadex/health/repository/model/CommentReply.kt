package cn.garvadex.health.repository.model

/**
 * One reply under a comment. reply_uid is the user who wrote it, and to_uid is the user being
 * answered.
 */
data class CommentReply(
    var reply_id: Int, //评论回复id
    var reply_uid: Int, //回复者id
    var reply_nickname: String?, //回复者昵称
    var reply_head_pic: String?, //回复者头像
    var to_uid: Int, //被回复者id
    var to_u_info: CommentReplyInfo?, //被回复者信息
    var reply_content: String?, //回复内容
    var reply_agree: Int, //赞数
    var reply_opp: Int, //踩数
    var reply_ctime: Long, //回复时间
    var user_eva_reply: Int //用户点赞、反对标识
)
