/*
 * Groups the current binding and login users, the wechat info and a third string, all nullable.
 */
package cn.garvadex.health.repository.model

data class BindingResult(
    var currentBinding: BindingUser?,
    var currentLogin: BindingUser?,
    var wechatInfo: WechatInfo?,
    var third: String?
)
