/*
 * Holds addr, north and east, all as nullable strings, not numbers.
 */
package cn.garvadex.health.repository.model

data class PlazaPosition(var addr: String?, var north: String?, var east: String?)
