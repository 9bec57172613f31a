/*
 * Wraps an optional payload with a message and a status code that defaults to 1.
 */
package cn.garvadex.health.repository.model

data class Result<T>(
    var code: Int = 1,
    var msg: String = "",
    var rel: T? = null
)
