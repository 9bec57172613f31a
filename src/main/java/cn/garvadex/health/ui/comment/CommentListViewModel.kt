package cn.garvadex.health.ui.comment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.res.Resources
import cn.garvadex.health.repository.HealthRepository2
import cn.garvadex.health.repository.model.CommentReply
import cn.melsalin.resource.Resource

/**
 * The replies of one comment (commentType holds the comment id), paged 10 at a time, and the
 * reply the user last acted on (replyTo; null means the comment itself).
 */
class CommentListViewModel(private val repository: HealthRepository2, private val resources: Resources) : ViewModel() {

    var replyTo: CommentReply? = null
    var draftContent: String? = null
    var commentType = 0
    var articleId = 0

    private val page = MutableLiveData<Int>()

    val commentList: LiveData<Resource<List<CommentReply>>> = Transformations.switchMap(page) {
        repository.getReplies(articleId, commentType, it)
    }

    /** True when no user is logged in. */
    val isListEmpty: Boolean
        get() = repository.getUserId() == 0

    val isFirstPage: Boolean
        get() = page.value == 1

    fun resetPage() {
        page.value = 1
    }

    fun nextPage() {
        page.value = (page.value ?: 1) + 1
    }

    fun likeReply(): LiveData<Resource<Boolean>>? = vote(true)

    fun opposeReply(): LiveData<Resource<Boolean>>? = vote(false)

    private fun vote(support: Boolean): LiveData<Resource<Boolean>>? {
        val reply = replyTo ?: return null
        return repository.likeOrOppose(support, reply.reply_id, articleId, false)
    }

    /** Replies to replyTo's writer, or to the comment when replyTo is null. */
    fun postComment(content: String): LiveData<Resource<Boolean>>? {
        val reply = replyTo
        return if (reply == null) {
            repository.replyUser(commentType, articleId, content, 0, null, 0)
        } else {
            repository.replyUser(commentType, articleId, content, reply.reply_uid, reply.reply_nickname, reply.reply_id)
        }
    }
}
