/*
 * Turns the repository's user into a display user and derives an unread-message badge and a share
 * action from it. The mapped user feeds a switchMap that fetches message counts for that user's
 * id. A mediator folds those counts into the badge text and visibility. Sharing takes its title
 * and description from resources and passes them to the share helper. The share outcome is read
 * back from the repository.
 */
package cn.garvadex.health.ui.mine

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.res.Resources
import cn.garvadex.health.R
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.wxapi.WXShare
import cn.melsalin.resource.Resource
import com.tencent.mm.opensdk.openapi.IWXAPI

class MineViewModel(
        private val repository: HealthRepository2,
        private val resources: Resources,
        private val api: IWXAPI
) : ViewModel() {

    /**
     * A null user becomes a placeholder with id 0 whose name is the login prompt, so the screen
     * still has a value to render, and the counts are then fetched for id 0.
     */
    val user: LiveData<User> = Transformations.map(repository.getUser()) {
        if (it != null) {
            it.copy(signature = if (it.signature.isNullOrEmpty()) resources.getString(R.string.empty_signature) else it.signature)
        } else {
            User(0, resources.getString(R.string.go_login), null, null, 0, null, null, 0, false)
        }
    }

    /**
     * Each new user emission swaps the counts source, so counts for a previous user stop reaching
     * the badge.
     */
    private val penetrateMsgCounts = Transformations.switchMap(user) {
        repository.getMsgCounts(it.id)
    }

    val badgeText = MediatorLiveData<String>()

    val badgeVisible = MutableLiveData<Boolean>()

    val shareResult: LiveData<Resource<Boolean>>
        get() = repository.getShareResult()

    init {
        badgeText.addSource(penetrateMsgCounts) {
            if (it == null) {
                badgeText.value = ""
                badgeVisible.value = true
            } else {
                // Counts are summed over all entries and capped for display: entries of 5 and 120
                // give 125, shown as "99+", while 42 is shown as "42".
                val num = it.sumBy { it.count }
                if (num != 0) {
                    badgeText.value = if (num <= 99) num.toString() else "99+"
                    badgeVisible.value = false
                } else {
                    badgeText.value = 0.toString()
                    badgeVisible.value = true
                }
            }
        }
    }

    fun share() {
        val title = resources.getString(R.string.title_share)
        val desc = resources.getString(R.string.desc_share)
        val url = "https://a.app.qq.com/o/simple.jsp?pkgname=cn.garvadex.health"
        WXShare.shareWebpage(api, resources, url, title, desc)
    }
}
