/*
 * Holds a token with page, pagenum and state integers, all mutable.
 */
package cn.garvadex.health.repository.model

data class ParamsContributions(var token: String, var page: Int, var pagenum: Int, var state: Int)
