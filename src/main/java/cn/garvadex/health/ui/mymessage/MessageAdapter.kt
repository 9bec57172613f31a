package cn.garvadex.health.ui.mymessage

import android.support.annotation.LayoutRes
import cn.garvadex.health.repository.model.Message
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter

/**
 * Rows of messages (Message is not an Item): every row takes the one layout and is bound by the
 * given binder.
 */
class MessageAdapter(
        @LayoutRes private val layout: Int,
        private val binder: (BindingViewHolder, Message) -> Unit
) : LoadMoreHeaderFooterAdapter<Message>() {

    override fun getItemLayoutRes(type: Int): Int = layout

    override fun bindItem(holder: BindingViewHolder, data: Message, position: Int) {
        binder(holder, data)
    }
}
