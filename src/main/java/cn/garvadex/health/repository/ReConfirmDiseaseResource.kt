/*
 * Sends a reconfirmation for one disease record and caches the response. createCall posts the
 * token with diseaseId and id. saveCallResult passes the details to ReConfirmDiseaseSaveTask on
 * the executor. loadFromDb observes the details stored under id.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.ReConfirmDisease
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.NBiNetworkBoundResource
import cn.melsalin.livedata.api.ApiResponse

class ReConfirmDiseaseResource(
    private val repository: HealthRepository2,
    private val id: Int,
    private val diseaseId: Int
) : NBiNetworkBoundResource<DiseaseDetails, DiseaseDetails>() {
    override fun shouldFetch(old: DiseaseDetails?): Boolean {
        // Always calls the network, whatever details are cached.
        return true
    }

    override fun saveCallResult(data: DiseaseDetails?) {
        // A null response saves nothing.
        data?.let {
            repository.executor.execute(ReConfirmDiseaseSaveTask(it, repository, id, diseaseId))
        }
    }

    override fun createCall(): LiveData<ApiResponse<Result<DiseaseDetails>>> {
        return repository.api.reconfirmDisease(
            ReConfirmDisease(
                repository.token, diseaseId, id
            )
        )
    }

    override fun loadFromDb(): LiveData<DiseaseDetails> {
        return repository.diseaseDao.loadDiseaseDetails(id)
    }
}
