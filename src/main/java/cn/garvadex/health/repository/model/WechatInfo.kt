/*
 * Pairs an integer bindid with a unionid string that may be null.
 */
package cn.garvadex.health.repository.model

data class WechatInfo(
    var bindid: Int,
    var unionid: String?
)
