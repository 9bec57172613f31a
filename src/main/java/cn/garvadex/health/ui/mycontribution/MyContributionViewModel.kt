package cn.garvadex.health.ui.mycontribution

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.res.Resources
import cn.garvadex.health.R
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Contribution
import cn.melsalin.resource.Resource

/**
 * My contributions, 10 a page, filtered by review state: -1 all, 0 reviewing, 1 passed, 2 failed.
 */
class MyContributionViewModel(
        private val repository: HealthRepository2,
        private val resources: Resources
) : ViewModel() {

    private val page = MutableLiveData<Int>()

    private var forceUpdate = false

    var status = -1
        private set

    /**
     * The label heading the list: the chosen review state.
     */
    val filterLabel = MutableLiveData<String>()

    val contributions: LiveData<Resource<List<Contribution>>> = Transformations.switchMap(page) {
        repository.getContributions(it, status, forceUpdate)
    }

    init {
        filterLabel.value = labelOf(status)
    }

    fun isFirstPage() = page.value == 1

    /**
     * Reloads page 1; a pull to refresh asks the server again, else the stored page may serve.
     */
    fun refresh(force: Boolean) {
        forceUpdate = force
        page.value = 1
    }

    fun nextPage() {
        page.value?.let {
            forceUpdate = true
            page.value = it + 1
        }
    }

    fun setStatus(status: Int) {
        this.status = status
        filterLabel.value = labelOf(status)
        refresh(true)
    }

    private fun labelOf(status: Int): String = resources.getString(when (status) {
        0 -> R.string.review_ing
        1 -> R.string.review_pass
        2 -> R.string.review_fail
        else -> R.string.type_all
    })
}
