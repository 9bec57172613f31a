package cn.garvadex.health.repository.model

/**
 * 更换微信号
 */
data class ParamsReplaceWechat(
    var token: String,
    var bindid: Int,
    var unionid: String,
    var verify: String = "acknowledge"
)
