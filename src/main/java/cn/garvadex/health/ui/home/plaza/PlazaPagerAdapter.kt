/*
 * Shows Market entries as swipeable image pages, loading each entry's pic with a center crop.
 * Detached page views are queued and reused, and each view finds its ViewHolder through its tag.
 * setData replaces the entries, reports a changed page count, and refreshes the pager. Taps go to
 * the click listener with the Market and its position.
 */
package cn.garvadex.health.ui.home.plaza

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.garvadex.health.R
import cn.garvadex.health.glide.GlideApp
import cn.garvadex.health.repository.model.Market
import java.util.LinkedList

class PlazaPagerAdapter : PagerAdapter() {

    private var clickListener: OnItemClickListener? = null

    private var pageCountListener: OnPageCountListener? = null

    /**
     * Holds the last count sent to pageCountListener. setData compares against it so that only a
     * real change in size is reported.
     */
    private var count = 0

    private val data: MutableList<Market> = ArrayList()

    private val cachedViews = LinkedList<View>()

    /**
     * The listener is called right away with the current count, so it starts in sync before any
     * later setData.
     */
    fun setOnPageCountListener(listener: (count: Int) -> Unit) {
        listener(count)
        pageCountListener = OnPageCountListener { listener(it) }
    }

    fun setOnItemClickListener(listener: (data: Market, position: Int) -> Unit) {
        clickListener = OnItemClickListener { data, position ->
            listener(data, position)
        }
    }

    /**
     * A null list empties the pager. For example, when count is 2, passing five markets reports 5;
     * passing five again refreshes without a report.
     */
    fun setData(list: List<Market>?) {
        data.clear()
        list?.let {
            data.addAll(it)
        }
        if (count != data.size) {
            count = data.size
            pageCountListener?.onCountChanged(count)
        }
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        // The detached view goes back into the queue with its holder still in the tag, ready for
        // instantiateItem.
        cachedViews.add(view)
    }

    override fun getCount(): Int = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        var holder: ViewHolder
        // A view is inflated only when the queue is empty. Otherwise the oldest detached view is
        // taken from the front.
        if (cachedViews.isEmpty()) {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_viewpager_haed, container, false)
            holder = ViewHolder(view)
        } else {
            view = cachedViews.remove()
            holder = view.tag as ViewHolder
        }
        val item = data[position]
        // The holder is updated on every bind, because the click listener set in init reads these
        // fields when tapped.
        holder.position = position
        holder.market = item
        GlideApp.with(container.context)
            .loadString(item.pic)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            .placeholder(R.drawable.default_placeholder)
            .into(holder.imageView)
        container.addView(view)
        return view
    }

    inner class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.iv_head)
        var position = -1
        var market: Market? = null

        init {
            view.tag = this
            imageView.setOnClickListener {
                // market is null until the first bind, so a tap before that does nothing.
                market?.let {
                    clickListener?.onItemClick(it, position)
                }
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(data: Market, position: Int)
    }

    fun interface OnPageCountListener {
        fun onCountChanged(count: Int)
    }
}
