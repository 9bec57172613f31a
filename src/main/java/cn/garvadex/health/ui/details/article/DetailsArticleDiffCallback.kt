/*
 * Tells list diffing that comments with the same comment_id are the same row, and rebinds them
 * when the two items are not equal.
 */
package cn.garvadex.health.ui.details.article

import androidx.recyclerview.widget.DiffUtil
import cn.garvadex.health.repository.model.CommentItem

class DetailsArticleDiffCallback : DiffUtil.ItemCallback<CommentItem>() {
    override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
        return oldItem.comment_id == newItem.comment_id
    }

    override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
        return oldItem == newItem
    }
}
