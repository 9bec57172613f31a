/*
 * Merges the crop filter, disease type, query text and page number into one SearchList held by a
 * MediatorLiveData, and searchResults switches to a fresh repository query each time that merged
 * value changes. Each source copies only its own field into the current SearchList. Query and page
 * changes set pagenumber to 1. Crop or type changes set it to 0 and then call resetPage, whose
 * page source sets it back to 1. While pagenumber is 0 or the query is empty, the results are
 * empty, so nothing is fetched until search has been called.
 */
package cn.garvadex.health.ui.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.res.Resources
import cn.garvadex.health.R
import cn.garvadex.health.livedata.EmptyLiveData
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Crop
import cn.garvadex.health.repository.model.SearchDisease
import cn.garvadex.health.repository.model.SearchList
import cn.melsalin.resource.Resource

class SearchViewModel(private val repository: HealthRepository2, resources: Resources) : ViewModel() {

    private val selectedCrop = MutableLiveData<Crop?>()
    private val diseaseType = MutableLiveData<Int>()

    val cropName = Transformations.map(selectedCrop) {
        if (it == null) resources.getString(R.string.search_tab_crop_type)
        else it.name
    }

    val diseaseTypeName = Transformations.map(diseaseType) {
        resources.getString(when(it) {
            0 -> R.string.disease
            1 -> R.string.pest
            else -> R.string.search_tab_disease
        })
    }

    private val query = MutableLiveData<String>()

    private val page = MutableLiveData<Int>()

    private val searchList = MediatorLiveData<SearchList>()
    /**
     * Returns EmptyLiveData instead of calling the repository until a non-empty query has arrived
     * and pagenumber is not 0.
     */
    val searchResults: LiveData<Resource<List<SearchDisease>>> = Transformations.switchMap(searchList) {
        if (it == null || it.query.isEmpty() || it.pagenumber == 0) EmptyLiveData.create()
        else repository.searchDisease(it.query, it.page, it.diss_type, it.crop_id)
    }

    init {
        diseaseType.value = -1 // 0 - 疾病；1 - 虫害
        selectedCrop.value = null
        // The starting value must be non-null, because every source below returns early while
        // searchList.value is null.
        searchList.value = SearchList("", "", 0, 0, 0, -1)
        searchList.addSource(query) {
            // Repeating the same keyword is ignored here, but search still sets page to 1, and the
            // page source then emits a new SearchList that re-runs the query.
            if (it == null || searchList.value == null || it == searchList.value?.query) return@addSource
            searchList.value = searchList.value?.copy(query = it, pagenumber = 1)
        }
        searchList.addSource(page) {
            if (it == null || searchList.value == null) return@addSource
            searchList.value = searchList.value?.copy(page = it, pagenumber = 1)
        }
        searchList.addSource(selectedCrop) {
            // A cleared crop (null) is stored as crop_id 0.
            val cropId = it?.crop_id ?: 0
            if (searchList.value == null || searchList.value?.crop_id == cropId) return@addSource
            searchList.value = searchList.value?.copy(crop_id = cropId, pagenumber = 0)
            resetPage()
        }
        searchList.addSource(diseaseType) {
            val dissType = it ?: -1
            if (searchList.value == null || searchList.value?.diss_type == dissType) return@addSource
            searchList.value = searchList.value?.copy(diss_type = dissType, pagenumber = 0)
            resetPage()
        }
    }

    fun setSelectedCrop(crop: Crop?) {
        selectedCrop.value = crop
    }

    fun setDiseaseType(type: Int) {
        diseaseType.value = type
    }

    fun search(key: String) {
        query.value = key
        page.value = 1
    }

    fun saveSearchKeyword(key: String) {
        repository.insertSearch(key)
    }

    /**
     * False before the first search, because page is still null then.
     */
    val isFirstPage: Boolean
            get() = page.value == 1

    fun nextPage() {
        // Before any search, page is null, so this stays null and the page source ignores it.
        page.value = page.value?.plus(1)
    }

    private fun resetPage() {
        page.value = 1
    }

}
