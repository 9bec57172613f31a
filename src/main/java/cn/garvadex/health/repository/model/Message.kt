/*
 * Holds one message: crop and disease ids and names, the sender's uid, nickname and head picture,
 * ctime, isread and type integers, and an optional Notice.
 */
package cn.garvadex.health.repository.model

data class Message(
    var crop_id: Int,
    var crop_name: String?,
    var ctime: Long,
    var disease_id: Int,
    var disease_name: String?,
    var from_uid: Int,
    var head_pic: String?,
    var id: Int,
    var isread: Int,
    var nickname: String?,
    var notice: Notice?,
    var type: Int
)
