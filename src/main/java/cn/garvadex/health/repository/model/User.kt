/*
 * Holds user profile fields; the text fields and latest are nullable, while id, sex and pwd are
 * non-null Ints.
 */
package cn.garvadex.health.repository.model

data class User(
    var id: Int,
    var nickname: String?,
    var phone: String?,
    var head_pic: String?,
    var sex: Int,
    var signature: String?,
    var third: String?,
    var pwd: Int,
    var latest: Boolean?
)
