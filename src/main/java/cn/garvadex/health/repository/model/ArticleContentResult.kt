/*
 * Pairs a picurl string with the article detail; both may be null.
 */
package cn.garvadex.health.repository.model

data class ArticleContentResult(
    var picurl: String?,
    var info: ArticleContent?
)
