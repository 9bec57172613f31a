package cn.garvadex.health.ui.choose.disease

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Disease
import cn.melsalin.resource.Resource

/**
 * The disease sheet's state: the disease id to preselect and the diseases of a crop.
 */
class DiseaseListViewModel(private val repository: HealthRepository2) : ViewModel() {

    var selectedIndex: Int = 0

    fun loadDiseases(cropId: Int): LiveData<Resource<List<Disease>>> = repository.getDiseases(cropId)
}
