package cn.garvadex.health.ui.book

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Market
import cn.garvadex.health.util.PressListenerHolder
import cn.melsalin.resource.Resource
import cn.melsalin.resource.Status

class BookViewModel(private val repository: HealthRepository2) : ViewModel() {

    /**
     * The search box writes keyword (two-way binding) and the submit reads searchKey: one value.
     */
    val keyword = MutableLiveData<String>()

    val searchKey: LiveData<String> get() = keyword

    private var listener: PressListenerHolder? = null

    private val refreshTrigger = MutableLiveData<Boolean>()

    /** The encyclopedia banners (market table 2). */
    val markets: LiveData<Resource<List<Market>>> = Transformations.switchMap(refreshTrigger) {
        repository.getMarket(2)
    }

    private val hotKeywords: LiveData<Resource<List<String>>> = Transformations.switchMap(refreshTrigger) {
        repository.getCachedLanguages()
    }

    /** The hot keywords; kept while a refresh is loading. */
    val hotList = MediatorLiveData<List<String>>()

    /** Shows the retry icon when no hot keyword could be had. */
    val emptyVisible: LiveData<Boolean> = Transformations.map(hotKeywords) {
        it.status != Status.LOADING && it.data.isNullOrEmpty()
    }

    /** The current user's search history, newest first, each key once. */
    val historyList: LiveData<List<String>> = Transformations.map(repository.getSearchHistory(repository.getUserId())) { list ->
        list?.map { it.key }?.distinct()
    }

    val clearHistoryVisible: LiveData<Boolean> = Transformations.map(historyList) { !it.isNullOrEmpty() }

    val hotClickListener = PressListenerHolder { key ->
        search(key)
        listener?.dispatchPressed(key)
    }

    val historyClickListener = PressListenerHolder { key ->
        search(key)
        listener?.dispatchPressed(key)
    }

    val historyLongClickListener = PressListenerHolder { key ->
        repository.deleteSearchHistory(key)
    }

    init {
        hotList.addSource(hotKeywords) { resource ->
            resource?.data?.let { hotList.value = it }
        }
        refreshTrigger.value = true
    }

    fun setListener(listener: PressListenerHolder) {
        this.listener = listener
    }

    /** Saves the keyword to the search history. */
    fun search(key: String) {
        repository.insertSearch(key)
    }

    /** Clears the search history. */
    fun clearKey() {
        repository.clearHistory()
    }

    fun refresh() {
        refreshTrigger.value = true
    }
}
