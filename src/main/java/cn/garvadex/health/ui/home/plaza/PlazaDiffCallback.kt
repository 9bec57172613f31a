/*
 * Diffs the plaza list. Articles are matched by id and rebound only when one of nine listed
 * display fields differs. Items that are not Articles fall back to plain equality for both checks.
 */
package cn.garvadex.health.ui.home.plaza

import android.support.v7.util.DiffUtil
import cn.garvadex.health.repository.model.Article
import cn.melsalin.adapter.MultiItem

class PlazaDiffCallback : DiffUtil.ItemCallback<MultiItem>() {
    override fun areItemsTheSame(oldItem: MultiItem, newItem: MultiItem): Boolean {
        return if (oldItem is Article && newItem is Article) oldItem.id == newItem.id else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MultiItem, newItem: MultiItem): Boolean {
        // A change to any Article field outside this list does not cause a rebind.
        return if (oldItem is Article && newItem is Article) oldItem.title == newItem.title
                && oldItem.nickname == newItem.nickname
                && oldItem.pic == newItem.pic
                && oldItem.head_pic == newItem.head_pic
                && oldItem.type == newItem.type
                && oldItem.state == newItem.state
                && oldItem.tags == newItem.tags
                && oldItem.replycount == newItem.replycount
                && oldItem.pic_proportion == newItem.pic_proportion else oldItem == newItem
    }
}
