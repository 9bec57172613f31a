package cn.garvadex.health.repository.model

/**
 * @property endPoint endPoint
 * @property expire expire
 * @property token token
 * @property AccessKeyId AccessKeyId
 * @property AccessKeySecret AccessKeySecret
 * @property SecurityToken SecurityToken
 * @property host 服务器校验
 * @property policy 上传策略
 * @property signature 签名
 */
data class OssSign(
    var AccessKeyId: String?,
    var AccessKeySecret: String?,
    var SecurityToken: String?,
    var host: String?,
    var policy: String?,
    var signature: String?,
    var endPoint: String?,
    var expire: Long,
    var token: String
)
