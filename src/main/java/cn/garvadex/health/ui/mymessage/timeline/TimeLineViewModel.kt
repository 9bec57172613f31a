package cn.garvadex.health.ui.mymessage.timeline

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.res.Resources
import cn.garvadex.health.R
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.Message
import cn.melsalin.resource.Resource

/**
 * The timeline: comments and replies on my topics (message types 1 to 4), 10 a page. The server
 * marks what it returns as read, so opening it also clears the stored unread count.
 */
class TimeLineViewModel(
        private val repository: HealthRepository2,
        private val resources: Resources
) : ViewModel() {

    private val page = MutableLiveData<Int>()

    val messages: LiveData<Resource<List<Message>>> = Transformations.switchMap(page) {
        repository.getMessages(STATE_TIMELINE, it)
    }

    fun isFirstPage() = page.value == 1

    fun refresh() {
        page.value = 1
        repository.clearMessageCount("dynamic")
    }

    fun nextPage() {
        page.value?.let { page.value = it + 1 }
    }

    /**
     * Whether the message was sent by the logged-in user.
     */
    fun isMine(message: Message) = message.from_uid == repository.getUserId()

    /**
     * What happened, by the message type: 1 comment, 2 comment edited, 3 reply, 4 reply edited.
     */
    fun statusText(message: Message): String? = when (message.notice?.type ?: message.type) {
        1 -> resources.getString(R.string.message_add_comment)
        2 -> resources.getString(R.string.message_edit_comment)
        3 -> resources.getString(R.string.message_add_reply)
        4 -> resources.getString(R.string.message_edit_reply)
        else -> null
    }

    companion object {
        /**
         * The getMessage category of the timeline.
         */
        const val STATE_TIMELINE = 1
    }
}
