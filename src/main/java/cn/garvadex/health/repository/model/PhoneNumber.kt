/*
 * Wraps a single phonenumber string, fixed by val after construction.
 */
package cn.garvadex.health.repository.model

data class PhoneNumber(val phonenumber: String)
