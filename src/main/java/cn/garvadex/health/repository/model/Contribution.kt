package cn.garvadex.health.repository.model

import cn.garvadex.health.R
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.Item

/**
 * One submission with its review state and times. It is shown as a list item through convert and
 * layoutRes.
 */
data class Contribution(
    var id: Int, //审核id
    var crop_id: Int, //农作物分类id
    var crop_name: String?, //农作物名称
    var disease_id: Int, //病害id
    var disease_name: String?, //病害名称
    var state: Int, //审核状态
    var ctime: Long, //投稿时间
    var audit_time: Long, //审核时间
    var pics: List<String>?, //图片列表
    var uid: Int
) : Item {

    // "#作物" or "#作物 #病害" when a disease name is present
    private val label: String
        get() {
            // For example, crop "Rice" with no disease gives "#Rice", and with disease "Blast"
            // gives "#Rice #Blast".
            return StringBuilder().run {
                if (disease_name.isNullOrEmpty()) {
                    append('#')
                    append(crop_name)
                } else {
                    append('#')
                    append(crop_name)
                    append(" #")
                    append(disease_name)
                }
            }.toString()
        }

    override fun convert(holder: BindingViewHolder) {
        // count is null when pics is null. The flag below is then true when there is no list and
        // also when there is just one picture.
        val count = pics?.size
        // The first picture is passed on, or null when pics is null or empty.
        holder.setVariable(102, pics?.firstOrNull())
            .setVariable(44, label)
            .setVariable(25, ctime)
            .setVariable(30, audit_time)
            .setVariable(95, state)
            .setVariable(36, (count == null || count <= 1))
            .setVariable(22, count.toString())
    }

    override val layoutRes: Int
        get() = R.layout.item_contribution
    /**
     * Span settings fall back to the Item defaults.
     */
    override val spanSize: Int
        get() = super.spanSize
    override val isFullSpan: Boolean
        get() = super.isFullSpan
}
