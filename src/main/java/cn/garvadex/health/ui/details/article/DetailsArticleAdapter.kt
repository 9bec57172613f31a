/*
 * Shows an article's comment list, binding each CommentItem's author, counts, tag, up to nine
 * pictures and up to two replies into data-binding variables on the holder. Two pieces of adapter
 * state shape what is shown. The expanded flag is bound into every row, and setExpanded rebinds
 * them all when it changes. The target comment id is a one-shot value: setTargetCommentId stores
 * it, and notifyTargetComment later passes the matching row to the click listener and clears the
 * id. DetailsArticleDiffCallback decides which rows change when the list is replaced.
 */
package cn.garvadex.health.ui.details.article

import android.view.View
import cn.garvadex.health.BR
import cn.garvadex.health.R
import cn.garvadex.health.repository.model.CommentItem
import cn.garvadex.health.util.OnBindListener
import cn.garvadex.health.util.log
import cn.melsalin.adapter.BaseAdapter
import cn.melsalin.adapter.BaseViewHolder

class DetailsArticleAdapter : BaseAdapter<CommentItem>() {

    private var onItemClickListener: ((pos: Int, item: CommentItem) -> Unit)? = null
    private var bindListener: OnBindListener? = null
    /**
     * Zero means no comment is waiting to be targeted.
     */
    private var targetCommentId = 0
    /**
     * Shared by all rows, so changing it needs a full rebind.
     */
    private var expanded = true

    init {
        setLayout(R.layout.item_details_header)
        setHasStableIds(true)
        setLoadMoreEnabled()
        setDiffCallback(DetailsArticleDiffCallback())
    }

    /**
     * Every view type uses the same child layout.
     */
    override fun getItemLayout(locationViewType: Int): Int = R.layout.item_details_child

    override fun convert(holder: BaseViewHolder, data: CommentItem, locationInAdapter: Int) {
        holder.setVariable(BR.avatar, data.head_pic)
        holder.setVariable(BR.nickname, data.nickname)
        holder.setVariable(BR.judgement, data.state)
        holder.setVariable(BR.createTime, data.ctime)
        holder.setVariable(BR.expanded, expanded)
        holder.setVariable(BR.content, data.content?.content)
        holder.setVariable(BR.comments, data.comment_re_count)
        holder.setVariable(BR.hasMore, data.comment_re_count < 3)
        // Counts above 999 are capped for display, so 1000 becomes "999+" while 999 stays "999".
        holder.setVariable(BR.dailyAgreement, if (data.comment_agree > 999) "999+" else data.comment_agree.toString())
        holder.setVariable(BR.dailyOpposition, if (data.comment_opp > 999) "999+" else data.comment_opp.toString())
        holder.setVariable(BR.first, locationInAdapter == 0)

        if (data.tags?.name.isNullOrEmpty()) {
            holder.setVariable(BR.hasTag, false)
        } else {
            log("标签内容:${data.tags?.name}")
            holder.setVariable(BR.hasTag, true)
            holder.setVariable(BR.tag, data.tags?.name)
        }

        // Nine slots are always filled, and pictures past the ninth are dropped. A slot with a
        // picture gets its URL and View.VISIBLE (0); any other slot gets null and View.GONE.
        val images = data.content?.pics
        val size = images?.size ?: 0
        val imgList = ArrayList<String?>(9)
        val visibilityList = ArrayList<Int>(9)
        for (v in 0..8) {
            if (v < size) {
                imgList.add(images?.get(v)?.url)
                visibilityList.add(0)
            } else {
                imgList.add(null)
                visibilityList.add(View.GONE)
            }
        }
        // Some picture counts change the slots. INVISIBLE keeps a slot's space, where GONE does
        // not. For example, 5 pictures fill slots 0 to 4 and slot 5 becomes INVISIBLE. For 4
        // pictures, the third and fourth URLs move to slots 3 and 4, and slots 2 and 5 become
        // INVISIBLE. For 1 picture, slot 0 is hidden and sar becomes VISIBLE; every other count
        // gives GONE.
        val sar = when (size) {
            1 -> {
                visibilityList[0] = View.GONE
                View.VISIBLE
            }
            2 -> {
                visibilityList[2] = View.INVISIBLE
                View.GONE
            }
            4 -> {
                imgList[4] = imgList[3]
                imgList[3] = imgList[2]
                visibilityList[4] = View.VISIBLE
                visibilityList[2] = View.INVISIBLE
                visibilityList[5] = View.INVISIBLE
                View.GONE
            }
            5 -> {
                visibilityList[5] = View.INVISIBLE
                View.GONE
            }
            7 -> {
                visibilityList[7] = View.INVISIBLE
                visibilityList[8] = View.INVISIBLE
                View.GONE
            }
            8 -> {
                visibilityList[8] = View.INVISIBLE
                View.GONE
            }
            else -> View.GONE
        }

        holder.setVariable(BR.sar, sar)
        holder.setVariable(BR.images, imgList)
        holder.setVariable(BR.imageVisibility, visibilityList)

        // Only the first two replies are bound. A null or empty reply list sets no reply variables
        // at all.
        data.reply?.takeIf { it.isNotEmpty() }?.apply {
            if (this.size == 1) {
                val first = this[0]
                holder.setVariable(BR.uAvatar1, first.reply_head_pic)
                holder.setVariable(BR.uNickname1, first.reply_nickname)
                holder.setVariable(BR.tNickname1, first.to_u_info?.name)
                holder.setVariable(BR.comment1, first.reply_content)
            } else {
                val first = this[0]
                val second = this[1]
                holder.setVariable(BR.uAvatar1, first.reply_head_pic)
                holder.setVariable(BR.uNickname1, first.reply_nickname)
                holder.setVariable(BR.tNickname1, first.to_u_info?.name)
                holder.setVariable(BR.comment1, first.reply_content)
                holder.setVariable(BR.uAvatar2, second.reply_head_pic)
                holder.setVariable(BR.uNickname2, second.reply_nickname)
                holder.setVariable(BR.tNickname2, second.to_u_info?.name)
                holder.setVariable(BR.comment2, second.reply_content)
            }
        }

        // A user_eva_comment of 1 selects tvLabel, 2 selects view1, and any other value deselects
        // both.
        holder.applyToView(R.id.tvLabel) {
            it.isSelected = data.user_eva_comment == 1
        }
        holder.applyToView(R.id.view1) {
            it.isSelected = data.user_eva_comment == 2
        }
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        // Runs once per created holder, and the external bind listener sees the holder before
        // these view ids are configured.
        bindListener?.onBind(holder, viewType)
        holder.setViewVisible(R.id.tvLabel)
        holder.setViewVisible(R.id.view1)
        holder.setViewVisible(R.id.view2)
        holder.setViewVisible(R.id.btnMore)
        holder.setViewVisible(R.id.flImages)
        holder.setViewVisible(R.id.tvView2)
        holder.setViewVisible(R.id.tvView1)
        holder.setViewVisible(R.id.imgView1)
        holder.setViewVisible(R.id.imgView2)
        holder.setViewVisible(R.id.imgView3)
        holder.setViewVisible(R.id.imgView4)
        holder.setViewVisible(R.id.imgView5)
        holder.setViewVisible(R.id.imgView6)
        holder.setViewVisible(R.id.imgView7)
        holder.setViewVisible(R.id.imgView8)
        holder.setViewVisible(R.id.imgView9)
    }

    fun setHeaderCount(headerCount: Int) {}

    fun setOnItemClickListener(listener: (pos: Int, item: CommentItem) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnBindListener(listener: OnBindListener?) {
        bindListener = listener
    }

    fun setTargetCommentId(commentId: Int) {
        targetCommentId = commentId
    }

    fun setExpanded(expanded: Boolean) {
        // No-op when the value is unchanged. It skips the refresh when there are no items to
        // redraw.
        if (expanded != this.expanded) {
            this.expanded = expanded
            if (items.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The id is reset to 0 on a match, so the listener fires at most once per target. Later calls
     * return early until a new id is set. The reported position adds headerCount to the index in
     * items.
     */
    fun notifyTargetComment() {
        if (targetCommentId == 0) {
            return
        }
        items.forEachIndexed { index, e ->
            if (e.comment_id == targetCommentId) {
                targetCommentId = 0
                onItemClickListener?.invoke(headerCount + index, e)
            }
        }
    }
}
