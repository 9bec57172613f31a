/*
 * Holds two nullable url strings, picurl and ossurl, with no other logic.
 */
package cn.garvadex.health.repository.model

data class BaseUrl(
    var picurl: String?,
    var ossurl: String?
)
