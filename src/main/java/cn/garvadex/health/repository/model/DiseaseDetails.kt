/*
 * Disease detail record with nullable titled info sections, a picture list and a picture URL.
 */
package cn.garvadex.health.repository.model

data class DiseaseDetails(
        var id: Int,
        var diss_name: String?,
        var describe: String?,
        var info: List<DiseaseDetailsInfo>?,
        var pics: List<String>?,
        var picurl: String?
)
