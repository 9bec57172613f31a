/*
 * Wraps a payload of type T with id and sign; caller becomes android when omitted.
 */
package cn.garvadex.health.repository.model

data class Request<T>(var id: String, var sign: String, var caller: String="android", var data: T)
