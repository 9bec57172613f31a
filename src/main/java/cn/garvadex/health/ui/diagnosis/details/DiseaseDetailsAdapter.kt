/*
 * Binds disease detail items to rows that show a title and body text. Long text can be collapsed
 * to three lines and expanded again. setContentText measures the text with a StaticLayout. It
 * picks full or shortened text from the per-position state in expandedItems and passes a three-way
 * state to the binding. toggleExpanded flips that state and asks for the row to be redrawn.
 */
package cn.garvadex.health.ui.diagnosis.details

import android.text.Layout
import android.text.StaticLayout
import android.util.SparseBooleanArray
import android.widget.TextView
import cn.garvadex.health.R
import cn.garvadex.health.repository.model.DiseaseDetailsInfo
import cn.garvadex.health.util.ItemBindListener
import cn.garvadex.health.util.dpToPx
import cn.garvadex.health.util.getScreenWidth
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter

class DiseaseDetailsAdapter : LoadMoreHeaderFooterAdapter<DiseaseDetailsInfo>() {

    /**
     * Keyed by item position without the header offset. Missing keys read as false, so every item
     * starts collapsed.
     */
    private val expandedItems = SparseBooleanArray()

    private fun setContentText(
        view: TextView,
        holder: BindingViewHolder,
        info: DiseaseDetailsInfo,
        position: Int
    ) {
        val textPaint = view.paint
        // Measures at the screen width minus 32dp, the width the layout is assumed to give
        // tv_content.
        val width = view.context.getScreenWidth() - view.context.dpToPx(32f)
        val staticLayout = StaticLayout(
            info.content,
            textPaint,
            width.toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
        // 1 = expanded, 0 = collapsed, -1 = short enough to need no toggle
        val canOperate: Int
        // For example, text that lays out over five lines shows in full when expanded. When
        // collapsed, it is cut before the start of the fourth line and "..." is added. Text of
        // three lines or fewer is always shown whole.
        view.text = if (staticLayout.lineCount > 3) {
            val isExpanded = expandedItems[position, false]
            canOperate = if (isExpanded) 1 else 0
            if (isExpanded) {
                info.content
            } else {
                val endPos = staticLayout.getLineStart(3) - 1
                info.content?.substring(
                    0,
                    endPos - 1
                ) + "..."
            }
        } else {
            canOperate = -1
            info.content
        }
        holder.setVariable(95, canOperate)
    }

    fun toggleExpanded(position: Int) {
        // Adapter positions count header rows, so headCount is subtracted to match the keys that
        // bindItem passes to setContentText.
        val relativePosition = position - headCount
        expandedItems.put(relativePosition, !expandedItems[relativePosition, false])
        changeItemSafely(position, null)
    }

    private var bindListener: ItemBindListener? = null

    fun setOnBindListener(listener: ItemBindListener?) {
        bindListener = listener
    }

    override fun onItemViewCreated(holder: BindingViewHolder, position: Int) {
        bindListener?.onBind(holder, position)
        // Registers these two views as clickable, on top of any setup the bind listener did.
        holder.setClickable(R.id.iv_switch)
            .setClickable(R.id.tv_other_result)
    }


    override fun getItemLayoutRes(position: Int) = R.layout.item_details

    override fun bindItem(holder: BindingViewHolder, data: DiseaseDetailsInfo, position: Int) {
        val textView = holder.findTextView(R.id.tv_content)
        textView?.let {
            setContentText(it, holder, data, position)
        }
        holder.setVariable(98, data.title)
    }
}
