/*
 * Holds nullable language and value strings; id is null unless passed in.
 */
package cn.garvadex.health.repository.model

data class Config(
        var language: String?,
        var value: String?,
        var id: Int? = null
)
