/*
 * Carries token, phone number, SMS code and both password entries, all mutable after construction.
 */
package cn.garvadex.health.repository.model

data class ParamsForgotPassword(
    var token: String,
    var phonenumber: String,
    var smscode: String,
    var pwd: String,
    var repwd: String

)
