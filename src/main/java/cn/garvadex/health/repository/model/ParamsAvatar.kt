/*
 * Holds a token and a pic string, both reassignable after construction.
 */
package cn.garvadex.health.repository.model

data class ParamsAvatar(var token: String, var pic: String)
