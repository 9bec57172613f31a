/*
 * Holds an article's detail: body text and image list, plus the author's id, nickname, avatar,
 * certification state and tags.
 */
package cn.garvadex.health.repository.model

data class ArticleContent(
    var id: Int,
    //详情内容
    var content: String?,
    //详情图片
    var pics: List<String>?,
    var uid: Int,
    var title: String?,
    var ctime: Long,
    var type: Int,
    //用户认证情况
    var state: Int,
    //用户昵称
    var nickname: String?,
    //用户头像
    var head_pic: String?,
    //用户Tag
    var tags: ContentTag?
)
