/*
 * Tells DiffUtil that two comments are the same item when their comment ids match, and that
 * nothing changed when the two objects are equal.
 */
package cn.garvadex.health.ui.details.article;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.repository.model.CommentItem;

public final class CommentDiffCallback extends DiffUtil.ItemCallback<CommentItem> {

    CommentDiffCallback() {}

    public boolean areContentsTheSame(CommentItem oldItem, CommentItem newItem) {
        return oldItem.equals(newItem);
    }

    public boolean areItemsTheSame(CommentItem oldItem, CommentItem newItem) {
        return oldItem.getComment_id() == newItem.getComment_id();
    }

}
