package cn.garvadex.health.ui.choose.crop

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Crop
import cn.melsalin.resource.Resource

/**
 * The crop sheet's state: the crops (the cached list, fetched once when the cache is empty) and
 * the crop the user has picked.
 */
class CropListViewModel(repository: HealthRepository2) : ViewModel() {

    var selectedCrop: Crop? = null

    val crops: LiveData<Resource<List<Crop>>> = repository.getCrops(false)
}
