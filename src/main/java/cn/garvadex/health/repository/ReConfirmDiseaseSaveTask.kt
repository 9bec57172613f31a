/*
 * Replaces the stored outcome of a disease record with the reconfirmed one. It saves the details
 * under id, deletes the old distinguish and result rows for diseaseId, and inserts a new
 * DiseaseResult. It then adds an entry that holds the formatted name.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.R
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.DiseaseResult
import java.util.Locale

class ReConfirmDiseaseSaveTask(
    private val details: DiseaseDetails,
    private val repository: HealthRepository2,
    private val id: Int,
    private val diseaseId: Int
) : Runnable {
    override fun run() {
        // The id is overwritten so the row matches the key that loadFromDb reads.
        details.id = id
        repository.diseaseDao.insertDiseaseDetails(details)


        val text = details.describe ?: ""
        // The name is placed into the format_other_result string using the default locale.
        val results = String.format(
            Locale.getDefault(),
            repository.resources.getString(R.string.format_other_result),
            details.diss_name
        )
        val result = DiseaseResult(
            id,
            0.0f,
            null,
            0,
            1,
            2,
            diseaseId,
            repository.preferences.getUserId()
        )
        // Both deletes run before the insert, so the new result is not removed along with the old
        // rows.
        repository.diseaseDao.deleteDistinguish(diseaseId)
        repository.diseaseDao.deleteDiseaseResult(diseaseId)
        repository.diseaseDao.insertDiseaseResult(result)
        repository.diseaseDao.insertDiseaseEntry(
            diseaseId,
            id,
            text,
            results,
            12
        )
    }
}
