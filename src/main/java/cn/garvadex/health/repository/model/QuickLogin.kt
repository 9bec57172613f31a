/*
 * Holds a fixed phonenumber and a reassignable smscode, both non-null strings.
 */
package cn.garvadex.health.repository.model

data class QuickLogin(val phonenumber: String, var smscode: String)
