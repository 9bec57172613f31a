/*
 * Disease summary whose name, description and picture fields may each be null.
 */
package cn.garvadex.health.repository.model

data class DiseaseInfo(
    var name: String?,
    var describe: String?,
    var pics: String?
)
