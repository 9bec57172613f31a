/*
 * Article is one list row that fills a data-binding holder. convert pushes its title, author,
 * image, aspect ratio, certification and reply count into the holder. It then builds a tag line
 * whose source depends on type and binds it together with a flag. layoutRes chooses the row
 * layout, and the span settings fall back to the Item defaults.
 */
package cn.garvadex.health.repository.model

import cn.garvadex.health.BR
import cn.garvadex.health.R
import cn.garvadex.health.util.logDebug
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.Item

data class Article(
    var id: Int,
    var uid: Int,
    var title: String?,
    var replycount: Int,        //评论数
    var type: Int,
    var state: Int,             //认证（1已认证）
    var nickname: String?,
    var head_pic: String?,      //头像
    var pic: String?,           //图片url
    var pic_proportion: PictureExtra?,  //图片比例
    var tags: PlazaTag?,
    var ctime: Long

) : Item {
    override fun convert(holder: BindingViewHolder) {
        // The ratio is height over width, so 300 tall by 600 wide gives 0.5. When pic_proportion
        // is null the ratio is null, and null is bound to wisth.
        val widthHeightScale = pic_proportion?.let {
            logDebug("宽高：(${it.width},${it.height}")
            it.height.toFloat() / it.width
        }
        logDebug("比例:$widthHeightScale,头像:$head_pic")

        // Each setVariable returns the binding, so the calls chain. replycount is bound as a
        // String, not an Int.
        val binding = holder.setVariable(BR.title, title)
            .setVariable(BR.nickname, nickname)
            .setVariable(BR.pic, pic)
            .setVariable(BR.wisth, widthHeightScale)
            .setVariable(BR.url, head_pic)
            .setVariable(BR.isImageText, type == 10)
            .setVariable(BR.isCertified, state == 1)
            .setVariable(BR.replyCount, "$replycount")

        // Type 10 builds its tag line from the custom list. Every other type uses crop and
        // disease.
        when {
            type != 10 -> {
                val crop = tags?.crop
                val disease = tags?.disease
                when {
                    // When crop and disease are both null or empty, no tag is set and isEmpty is
                    // bound false. isEmpty is bound true only when a tag string was bound.
                    crop.isNullOrEmpty() && disease.isNullOrEmpty() -> {
                        binding.setVariable(BR.isEmpty, false)
                    }
                    else -> {
                        // With crop rice and disease blast this gives "#rice  #blast". With only
                        // disease blast it gives "#blast".
                        val tag = when {
                            //作物为空  病害不为空
                            crop.isNullOrEmpty() -> {
                                "#$disease"
                            }
                            //作物不为空  病害为空
                            disease.isNullOrEmpty() -> {
                                "#$crop"
                            }
                            //作物与病害均不为空
                            else -> {
                                "#$crop  #$disease"
                            }
                        }
                        binding.setVariable(BR.tag, tag)
                            .setVariable(BR.isEmpty, true)
                    }
                }
            }
            else -> {
                val customs = tags?.custom
                if (!customs.isNullOrEmpty()) {
                    val builder = StringBuilder()
                    for (custom in customs) {
                        // Each custom entry gets a leading # and two trailing spaces, so [a, b]
                        // yields "#a  #b  ".
                        builder.append("#").append(custom).append("  ")
                    }
                    binding.setVariable(BR.tag, builder.toString())
                        .setVariable(BR.isEmpty, true)
                    // Returning here skips the isEmpty false binding below.
                    return
                }
                binding.setVariable(BR.isEmpty, false)
            }

        }
    }

    /**
     * Every Article row inflates item_plaza.
     */
    override val layoutRes: Int get() = R.layout.item_plaza

    /**
     * The span settings defer to the Item interface defaults.
     */
    override val spanSize: Int get() = super.spanSize

    override val isFullSpan: Boolean get() = super.isFullSpan
}
