/*
 * Holds a picture URL string and a nullable list of Contribution entries.
 */
package cn.garvadex.health.repository.model

data class ContributionList(
        var picurl: String?,
        var info: List<Contribution>?
)
