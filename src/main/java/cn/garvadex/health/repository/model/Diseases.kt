/*
 * Pairs one nullable picture URL with a nullable list of Disease entries.
 */
package cn.garvadex.health.repository.model

data class Diseases(
    var picurl: String?,
    var info: List<Disease>?)
