/*
 * Holds a code and a message. Both have defaults, so either can be left out when built.
 */
package cn.garvadex.health.repository.model

data class BaseResult(
    var code: Int = 1,
    var msg: String = ""
)
