/*
 * Groups a token with phonenumber and smscode, all as mutable strings.
 */
package cn.garvadex.health.repository.model

data class ParamsBindPhone(var token: String, var phonenumber: String, var smscode: String)
