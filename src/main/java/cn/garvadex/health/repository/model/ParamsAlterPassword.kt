/*
 * Groups a token with oldpwd, pwd and repwd, all as mutable strings.
 */
package cn.garvadex.health.repository.model

data class ParamsAlterPassword(var token: String, var oldpwd: String, var pwd: String, var repwd: String)
