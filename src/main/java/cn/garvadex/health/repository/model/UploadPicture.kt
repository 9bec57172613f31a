/*
 * Holds the nullable picurl and picmd5 strings of one picture.
 */
package cn.garvadex.health.repository.model

data class UploadPicture(
        var picurl: String?,
        var picmd5: String?
)
