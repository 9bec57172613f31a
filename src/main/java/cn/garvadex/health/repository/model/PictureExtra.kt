/*
 * Holds integer width and height, both mutable and never null.
 */
package cn.garvadex.health.repository.model

data class PictureExtra(var width: Int, var height: Int)
