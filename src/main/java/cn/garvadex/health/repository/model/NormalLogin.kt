package cn.garvadex.health.repository.model

/**
 *
 * @property [phonenumber] 电话号码
 * @property [passwordstr] 密码
 */
data class NormalLogin(
    val phonenumber:String,
    var passwordstr:String)
