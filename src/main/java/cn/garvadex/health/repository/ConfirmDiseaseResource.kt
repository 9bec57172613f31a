/*
 * Sends a diagnosis confirmation and caches the details that come back. createCall posts the
 * token, diseaseType and id. saveCallResult hands the response to ConfirmDiseaseSaveTask on the
 * repository executor. loadFromDb observes the details stored under id.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.ConfirmDisease
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.NBiNetworkBoundResource
import cn.melsalin.livedata.api.ApiResponse

class ConfirmDiseaseResource(
    private val repository: HealthRepository2,
    private val id: Int,
    private val diseaseId: Int,
    private val diseaseType: Int
) : NBiNetworkBoundResource<DiseaseDetails, DiseaseDetails>() {
    override fun shouldFetch(old: DiseaseDetails?): Boolean {
        // Always calls the network, whatever is cached.
        return true
    }

    override fun saveCallResult(data: DiseaseDetails?) {
        data?.let {
            // A null response saves nothing.
            repository.executor.execute(ConfirmDiseaseSaveTask(it, repository, id, diseaseId))
        }
    }

    override fun createCall(): LiveData<ApiResponse<Result<DiseaseDetails>>> {
        // diseaseId is not sent to the server; it only reaches the save task.
        return repository.api.confirmDiagnosis(
            ConfirmDisease(
                repository.tokenRequest.token, diseaseType, id
            )
        )
    }

    override fun loadFromDb(): LiveData<DiseaseDetails> {
        return repository.diseaseDao.loadDiseaseDetails(id)
    }
}
