/*
 * Serves one image page per Market to a ViewPager. Page views removed by the pager are queued and
 * reused by later instantiateItem calls. Each page's ViewHolder is kept in the view's tag. The
 * page-count listener is told only when the number of items changes. Clicks are forwarded with the
 * bound Market and its position.
 */
package cn.garvadex.health.ui.book

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.garvadex.health.R
import cn.garvadex.health.glide.GlideApp
import cn.garvadex.health.repository.model.Market
import java.util.LinkedList

class BookPagerAdapter : PagerAdapter() {

    interface ItemClickListener {
        fun onItemClick(data : Market, position: Int)
    }

    interface PageListener {
        fun onPageSelected(newPageCount: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    private var pageListener: PageListener? = null

    /**
     * The count last reported to pageListener; it changes only inside setItems.
     */
    private var itemCount = 0

    private val items = mutableListOf<Market>()

    /**
     * Views detached in destroyItem, taken back from the head in instantiateItem.
     */
    private val cacheViews = LinkedList<View>()

    /**
     * Calls the listener right away with the current count, for example 0 before any items arrive,
     * so the caller starts in sync.
     */
    fun setPageListener(listener: (Int) -> Unit) {
        listener(itemCount)

        this.pageListener = object : PageListener {
            override fun onPageSelected(newPageCount: Int) {
                listener(newPageCount)
            }
        }
    }

    fun setItemClickListener(listener: (Market, Int) -> Unit) {
        this.itemClickListener = object : ItemClickListener {
            override fun onItemClick(data: Market, position: Int) {
                listener(data, position)
            }
        }
    }

    /**
     * A null list empties the adapter. Going from 3 items to 3 does not call the listener, while
     * going from 3 to 0 reports 0. notifyDataSetChanged runs in every case.
     */
    fun setItems(items: List<Market>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        if (itemCount != this.items.size) {
            itemCount = this.items.size
            pageListener?.onPageSelected(itemCount)
        }
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        cacheViews.add(view)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
     * replaced items are redrawn.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * A reused view gets its holder back from the tag. Position and book are overwritten so a
     * later click reports this item. Glide loads pic center-cropped, with a placeholder shown
     * while it loads.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        val holder: ViewHolder
        if (cacheViews.isEmpty()) {
            view = LayoutInflater.from(container.context).inflate(R.layout.item_viewpager_book, container, false)
            holder = ViewHolder(view)
        } else {
            view = cacheViews.remove()
            holder = view.tag as ViewHolder
        }

        val item = items[position]

        holder.run {
            this.position = position
            this.book = item
            GlideApp.with(container.context)
                    .loadString(item.pic)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .placeholder(R.drawable.default_placeholder)
                    .into(holder.imageView)
        }

        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * The click handler reads book and position when the click happens, so a reused view reports
     * its latest binding. A page never bound has a null book and ignores clicks.
     */
    inner class ViewHolder(view: View) {

        val imageView: ImageView = view.findViewById(R.id.iv_ad)

        var position = -1

        var book: Market? = null

        init {
            view.tag = this
            imageView.setOnClickListener {
                if (book != null) {
                    itemClickListener?.run {
                        onItemClick(book!!, position)
                    }
                }
            }
        }
    }
}
