package cn.garvadex.health.ui.choose.disease

import cn.garvadex.health.R
import cn.garvadex.health.repository.model.Disease
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter

/**
 * The diseases of a crop, one row each; the row at selectedPosition is shown selected.
 */
class DiseaseListAdapter : LoadMoreHeaderFooterAdapter<Disease>() {

    /**
     * -1 means nothing is selected. The old and the new row are redrawn.
     */
    var selectedPosition: Int = -1
        set(value) {
            val previous = field
            field = value
            if (previous in 0 until data.size) changeItemSafely(previous, null)
            if (value in 0 until data.size) changeItemSafely(value, null)
        }

    override fun getItemLayoutRes(type: Int) = R.layout.item_disease

    override fun bindItem(holder: BindingViewHolder, data: Disease, position: Int) {
        holder.setVariable(98, data.diss_name)
            .setVariable(83, position == selectedPosition)
    }
}
