/*
 * Describes one suspected disease from a recognition result and makes it a list item: convert
 * pushes its nested info and probability into the item_suspect_disease layout.
 */
package cn.garvadex.health.repository.model

import cn.garvadex.health.R
import cn.garvadex.health.util.formatDecimal
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.Item

data class DiseaseResult(
        var disease_id: Int,
        var prob: Float,
        var base_info: DiseaseInfo?,
        var attr_id: Int,
        var confirm: Int,
        var recog: Int,
        var distinguish_id: Int,
        var uid: Int
) : Item {
    // Binds data-binding variable ids of the item layout
    override fun convert(holder: BindingViewHolder) {
        // The base_info fields are null-safe, so a missing base_info passes nulls to the pics,
        // name and describe variables rather than throwing.
        holder.setVariable(102, base_info?.pics)
                .setVariable(98, base_info?.name)
                .setVariable(21,base_info?.describe)
                .setVariable(94, formatDecimal(prob * 100, 2))
    }

    override val layoutRes: Int
        get() = R.layout.item_suspect_disease
}
