/*
 * Stores confirmed disease details and adds a matching entry for the disease record.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.DiseaseDetails

class ConfirmDiseaseSaveTask(
    private val details: DiseaseDetails,
    private val repository: HealthRepository2,
    private val id: Int,
    private val diseaseId: Int
) : Runnable {
    override fun run() {
        // The id is overwritten so the row matches the key that loadFromDb reads.
        details.id = id
        repository.diseaseDao.insertDiseaseDetails(details)
        // A null name or description is stored as an empty string.
        val result: String = details.diss_name ?: ""
        val text: String = details.describe ?: ""
        repository.diseaseDao.insertDiseaseEntry(
            diseaseId,
            id,
            text,
            result,
            11
        )
    }
}
