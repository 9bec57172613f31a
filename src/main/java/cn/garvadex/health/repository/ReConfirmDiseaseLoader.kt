/*
 * Asks the server to reconfirm a disease and stores the reply as the only result for the given
 * type. Local details for diseaseId are observed and a request is always sent. saveCallResult
 * writes on the async executor: details first, then the old distinguish and result rows for the
 * type are deleted, then a new result and record entry are inserted.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.R
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.DiseaseResult
import cn.garvadex.health.repository.model.ReConfirmDisease
import cn.garvadex.health.util.NetworkBoundResource
import java.util.Locale

class ReConfirmDiseaseLoader(
        private val repository: HealthRepository2,
        private val diseaseId: Int,
        private val type: Int
): NetworkBoundResource<DiseaseDetails, DiseaseDetails>() {

    override fun loadFromDb() = repository.diseaseDao.loadDiseaseDetails(diseaseId)

    override fun shouldFetch(data: DiseaseDetails?) = true

    override fun createCall()
            = repository.apiService.reconfirmDisease(ReConfirmDisease(repository.token, type, diseaseId))

    override fun saveCallResult(details: DiseaseDetails?) {
        details?.let {
            repository.asyncExecutor.execute {
                // The id is set to diseaseId so the row matches what loadFromDb watches.
                it.id = diseaseId
                repository.diseaseDao.insertDiseaseDetails(it)
                val desc = it.describe?: ""
                val dissName = String.format(
                    Locale.getDefault(),
                    repository.resources.getString(R.string.format_other_result),
                    it.diss_name
                )
                // Unlike ConfirmDiseaseLoader, a result row is added. The entry also uses the
                // formatted other-result name and marker 12 rather than the raw name and 11.
                val result = DiseaseResult(diseaseId, 0.0f, null, 0, 1, 2,
                        type, repository.preferences.userId)
                //删除之前的结果
                repository.diseaseDao.deleteDistinguish(type)
                repository.diseaseDao.deleteDiseaseResult(type)
                //保存结果并更新记录
                repository.diseaseDao.insertDiseaseResult(result)
                repository.diseaseDao.insertDiseaseEntry(type, diseaseId, desc
                        , dissName, 12)
            }
        }
    }

}
