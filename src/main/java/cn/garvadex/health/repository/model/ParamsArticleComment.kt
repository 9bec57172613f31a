/*
 * Pairs a token and topic_id with page and pagenum integers, all mutable.
 */
package cn.garvadex.health.repository.model

data class ParamsArticleComment(var token: String, var topic_id: Int, var page: Int, var pagenum: Int)
