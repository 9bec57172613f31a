package cn.garvadex.health.ui.mymessage.notification

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Message
import cn.melsalin.resource.Resource

/**
 * The notifications (diagnoses, recommendations, review results), 10 a page. The server marks
 * what it returns as read, so opening them also clears the stored unread count.
 */
class NotificationViewModel(private val repository: HealthRepository2) : ViewModel() {

    private val page = MutableLiveData<Int>()

    val messages: LiveData<Resource<List<Message>>> = Transformations.switchMap(page) {
        repository.getMessages(STATE_NOTIFICATION, it)
    }

    fun isFirstPage() = page.value == 1

    fun refresh() {
        page.value = 1
        repository.clearMessageCount("notification")
    }

    fun nextPage() {
        page.value?.let { page.value = it + 1 }
    }

    companion object {
        /**
         * The getMessage category of the notifications.
         */
        const val STATE_NOTIFICATION = 2
    }
}
