/*
 * One titled section of text, where both title and content may be null.
 */
package cn.garvadex.health.repository.model

data class DiseaseDetailsInfo(
        var title: String?,
        var content: String?
)
