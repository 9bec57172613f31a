/*
 * Shows a list of image address strings as swipeable pages. Page views are recycled through a
 * queue, and each view carries its ViewHolder in its tag. setData replaces the list, reports a
 * changed page count to the registered listener, and refreshes the pager. Taps on a page image go
 * to the click listener with that page's string and position.
 */
package cn.garvadex.health.ui.details.disease

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.garvadex.health.R
import cn.garvadex.health.glide.GlideApp
import java.util.LinkedList

class DetailsDiseasePagerAdapter : PagerAdapter() {

    private var clickListener: OnItemClickListener? = null

    private var pageCountListener: OnPageCountListener? = null

    /**
     * Holds the last count sent to pageCountListener, so setData reports only real changes in
     * size.
     */
    private var count = 0

    val data: MutableList<String> = ArrayList()

    private val cachedViews = LinkedList<View>()

    /**
     * Calls the listener at once with the current count, then keeps it for the changes setData
     * reports later.
     */
    fun setOnPageCountListener(listener: (count: Int) -> Unit) {
        listener(count)
        pageCountListener = OnPageCountListener { listener(it) }
    }

    fun setOnItemClickListener(listener: (data: String, position: Int) -> Unit) {
        clickListener = OnItemClickListener { data, position ->
            listener(data, position)
        }
    }

    /**
     * A null list leaves no pages. For example, when count is 0, setting three strings reports 3;
     * setting another three reports nothing, but the pages are still refreshed.
     */
    fun setData(list: List<String>?) {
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
        // The detached view is queued for reuse by instantiateItem. Its holder stays reachable
        // through the view tag.
        cachedViews.add(view)
    }

    override fun getCount(): Int = data.size

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so reused views
     * get rebound to the new data.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        var holder: ViewHolder
        // A view is inflated only when no detached view is waiting. Otherwise the oldest queued
        // view and the holder in its tag are reused.
        if (cachedViews.isEmpty()) {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_viewpager_disease, container, false)
            holder = ViewHolder(view)
        } else {
            view = cachedViews.remove()
            holder = view.tag as ViewHolder
        }
        val item = data[position]
        // These fields are set on every bind because the click listener registered in init reads
        // them at tap time.
        holder.position = position
        holder.content = item
        GlideApp.with(container.context)
            .loadString(item)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            .placeholder(R.drawable.default_placeholder)
            .into(holder.imageView)
        container.addView(view)
        return view
    }

    inner class ViewHolder(view: View) {
        val imageView = view.findViewById<ImageView>(R.id.iv_head)
        var position = -1
        var content = ""

        init {
            view.tag = this
            imageView.setOnClickListener {
                clickListener?.onItemClick(content, position)
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(data: String, position: Int)
    }

    fun interface OnPageCountListener {
        fun onCountChanged(count: Int)
    }
}
