/*
 * Holds one user record; id and create_time are non-null, all text fields nullable.
 */
package cn.garvadex.health.repository.model

data class BindingUser(
    var id: Int,
    var nickname: String?,
    var head_pic: String?,
    var create_time: Long,
    var phone: String?,
    var third: String?
)
