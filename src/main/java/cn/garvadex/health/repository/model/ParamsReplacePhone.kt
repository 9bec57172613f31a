package cn.garvadex.health.repository.model

/**
 * 更换手机号
 */
data class ParamsReplacePhone(
    var token: String,
    var phonenumber: String,
    var smscode: String,
    var login_id: Int,
    var binding_id: Int,
    var verify: String = "acknowledge"
)
