package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.UserConfirmDisease
import cn.garvadex.health.util.NetworkBoundResource
import cn.melsalin.livedata.api.ApiResponse

class DiseaseDetailsResource(private val repository: HealthRepository2, private val diseaseId: Int, private val cropId: Int)
    : NetworkBoundResource<DiseaseDetails, DiseaseDetails>() {

    override fun loadFromDb(): LiveData<DiseaseDetails> = repository.diseaseDao.loadDiseaseDetails(diseaseId)

    override fun shouldFetch(data: DiseaseDetails?): Boolean = true

    override fun createCall(): LiveData<ApiResponse<Result<DiseaseDetails>>> {
        return repository.apiService.userConfirmDisease(UserConfirmDisease(repository.token, cropId, diseaseId))
    }

    override fun saveCallResult(item: DiseaseDetails?) {
        item?.let {
            repository.diskExecutor.execute(DiseaseResultSaveTask(it, repository, diseaseId, cropId))
        }
    }
}
