/*
 * Runnable that stores disease details and replaces the saved result for resultType. It writes the
 * details under diseaseId and builds a display name from a formatted string resource. It then
 * deletes the old distinguish and result rows for that type, and inserts a new result and record
 * entry.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.R
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.DiseaseResult
import java.util.Locale

class DiseaseResultSaveTask(
        private val details: DiseaseDetails,
        private val repository: HealthRepository2,
        private val diseaseId: Int,
        private val resultType: Int
): Runnable {

    override fun run() {
        details.id = diseaseId
        repository.diseaseDao.insertDiseaseDetails(details)
        val desc = details.describe?: ""
        val dissName = String.format(
                Locale.getDefault(),
                repository.resources.getString(R.string.format_other_result),
                details.diss_name
        )
        val result = DiseaseResult(diseaseId, 0.0f, null, 0, 1, 2,
                resultType, repository.preferences.userId)
        //删除之前的结果
        repository.diseaseDao.deleteDistinguish(resultType)
        repository.diseaseDao.deleteDiseaseResult(resultType)
        //保存结果并更新记录
        repository.diseaseDao.insertDiseaseResult(result)
        repository.diseaseDao.insertDiseaseEntry(resultType, diseaseId, desc
                , dissName, 12)
    }
}
