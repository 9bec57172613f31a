/*
 * Crop record that doubles as a list item drawn with the item_crop layout.
 */
package cn.garvadex.health.repository.model

import cn.garvadex.health.R
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.Item

data class Crop(
    var crop_id: Int,
    var name: String?,
    var pics: String?,
    var mapping: String?
) : Item {
    /**
     * Declared outside the constructor, so selected and disable stay out of equals, hashCode, copy
     * and toString.
     */
    var selected: Boolean = false
    var disable: Boolean = false
    override val layoutRes: Int
        get() = R.layout.item_crop

    // Binds this crop to the item layout's binding variable.
    override fun convert(holder: BindingViewHolder) {
        holder.setVariable(24, this)
    }
}
