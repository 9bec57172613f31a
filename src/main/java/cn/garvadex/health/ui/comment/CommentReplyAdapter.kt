/*
 * Shows the paged replies of one comment and reports where a chosen reply sits. The diff callback
 * matches replies by reply_id, and bindItem draws each row with its agree and oppose state.
 * scrollToTargetReply searches the loaded data for targetReplyId and passes its adapter position
 * to the position listener, so it has to run again after each page arrives.
 */
package cn.garvadex.health.ui.comment

import android.support.v7.util.DiffUtil
import android.view.View
import cn.garvadex.health.R
import cn.garvadex.health.repository.model.CommentReply
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter

/**
 * Replies of one comment (item_reply), paged with load-more; reply, agree and oppose are
 * clickable. A reply with targetReplyId is reported to the position listener once it is loaded.
 */
class CommentReplyAdapter : LoadMoreHeaderFooterAdapter<CommentReply>() {

    /**
     * 0 means there is no target; the value is cleared once the reply is found, so the listener
     * fires only once per target.
     */
    var targetReplyId = 0

    private var positionListener: ((Int) -> Unit)? = null

    init {
        setLoadMoreEnabled(true)
        setDiffCallback(object : DiffUtil.ItemCallback<CommentReply>() {
            // Replies with the same reply_id are the same row; their contents differ whenever the
            // data class equality differs, for example after the agree count changes.
            override fun areItemsTheSame(oldItem: CommentReply, newItem: CommentReply) = oldItem.reply_id == newItem.reply_id

            override fun areContentsTheSame(oldItem: CommentReply, newItem: CommentReply) = oldItem == newItem
        })
    }

    fun setOnItemClickCallback(listener: (View, Int) -> Unit) {
        setOnItemClickAction { view, position -> listener(view, position) }
    }

    fun setLoadMoreListener(listener: () -> Unit) {
        setOnLoadMoreAction { listener() }
    }

    fun setPositionListener(listener: (Int) -> Unit) {
        positionListener = listener
    }

    /**
     * Redraws one row without a payload, so the whole row binds again.
     */
    fun changeItemSafely(position: Int) {
        changeItemSafely(position, null)
    }

    fun scrollToTargetReply() {
        if (targetReplyId == 0) return
        // Search the loaded data only; if the reply is not yet loaded, the target is kept for a
        // later call.
        val index = data.indexOfFirst { it.reply_id == targetReplyId }
        if (index >= 0) {
            targetReplyId = 0
            // The position is shifted past the head rows: with 1 head row and the reply at index
            // 4, the listener receives 5.
            positionListener?.invoke(headCount + index)
        }
    }

    override fun onItemViewCreated(holder: BindingViewHolder, viewType: Int) {
        holder.setClickable(R.id.iv_reply).setClickable(R.id.iv_agree).setClickable(R.id.iv_oppose)
    }

    override fun getItemLayoutRes(type: Int) = R.layout.item_reply

    override fun bindItem(holder: BindingViewHolder, data: CommentReply, position: Int) {
        // State in user_eva_reply: -1 none, 1 agreed, 2 opposed.
        holder.setVariable(8, data.reply_head_pic)
                .setVariable(56, data.reply_nickname)
                .setVariable(99, data.to_u_info?.name)
                .setVariable(21, data.reply_content)
                .setVariable(97, data.reply_ctime)
                .setVariable(47, data.reply_agree.toString())
                .setVariable(63, data.reply_opp.toString())
                .applyTo<View>(R.id.iv_agree) { isSelected = data.user_eva_reply == 1 }
                .applyTo<View>(R.id.iv_oppose) { isSelected = data.user_eva_reply == 2 }
    }
}
