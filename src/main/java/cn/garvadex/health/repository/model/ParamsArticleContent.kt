/*
 * Pairs a token with one topic_id; equality and hashing compare both fields.
 */
package cn.garvadex.health.repository.model

data class ParamsArticleContent(var token: String, var topic_id: Int)
