/*
 * Describes one disease search hit that renders itself as a list item. layoutRes picks the row
 * layout, and convert pushes the nullable picture and text fields into the holder's binding
 * variables. The ids, type and crop_id fields are kept but are not bound.
 */
package cn.garvadex.health.repository.model

import cn.garvadex.health.R
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.Item

data class SearchDisease(
    var diss_id: Int,
    var diss_name: String?,
    var diss_type: Int,
    var diss_pics: String?,
    var describe: String?,
    var crop_id: Int,
    var crop_name: String?
) : Item {

    override val layoutRes: Int get() {
        return R.layout.item_search_disease
    }

    // Binds picture, name, description and crop name to the item's data-binding variables
    override fun convert(holder: BindingViewHolder) {
        // Each setVariable call returns the holder, so the four bindings chain in one expression.
        holder.setVariable(102, diss_pics)
            .setVariable(98, diss_name)
            .setVariable(21, describe)
            .setVariable(44, crop_name)
    }
}
