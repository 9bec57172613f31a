/*
 * Holds an immutable token and type; type is "all" when the caller omits it.
 */
package cn.garvadex.health.repository.model

data class ParamsCrop(val token: String, val type: String = "all")
