/*
 * Confirms a diagnosis with the server and caches the returned disease details. Through the
 * NetworkBoundResource hooks, the local details for diseaseId are read and a fetch always runs. On
 * a reply, saveCallResult writes the details and a record entry on the async executor.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.ConfirmDisease
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.util.NetworkBoundResource

class ConfirmDiseaseLoader(
        private val repository: HealthRepository2,
        private val diseaseId: Int,
        private val recordType: Int,
        private val type: Int): NetworkBoundResource<DiseaseDetails, DiseaseDetails>() {

    override fun loadFromDb() = repository.diseaseDao.loadDiseaseDetails(diseaseId)

    override fun shouldFetch(data: DiseaseDetails?) = true

    override fun createCall()
            = repository.apiService.confirmDiagnosis(ConfirmDisease(repository.currentUser.token, type, diseaseId))

    override fun saveCallResult(details: DiseaseDetails?) {
        details?.let {
            repository.asyncExecutor.execute {
                // The reply is keyed by the requested diseaseId, overriding any id the server
                // sent, so the row matches what loadFromDb reads.
                it.id = diseaseId
                repository.diseaseDao.insertDiseaseDetails(it)
                val dissName = it.diss_name?: ""
                val desc = it.describe?: ""
                repository.diseaseDao.insertDiseaseEntry(recordType, diseaseId, desc
                        , dissName, 11)
            }
        }
    }

}
