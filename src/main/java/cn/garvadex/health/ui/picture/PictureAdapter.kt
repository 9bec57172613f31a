/*
 * Pager adapter that shows each URI as a zoomable image page and recycles page views instead of
 * inflating one per position. destroyItem detaches a page and queues it in a cache.
 * instantiateItem reuses a cached view, finding the holder through the view's tag, or inflates a
 * new one. It then binds the view to the URI at that position and resets the progress and failure
 * views. Every page view and its children forward clicks to mOnClickListener, which is read when
 * the click happens.
 */
package cn.garvadex.health.ui.picture

import android.net.Uri
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import cn.garvadex.health.R
import cn.garvadex.health.util.logDebug
import java.util.LinkedList
import xyz.zpayh.hdimage.HDImageView
import xyz.zpayh.hdimage.OnBitmapLoadListener

class PictureAdapter : PagerAdapter() {

    /**
     * Holds its own copy of the list given to setUris, so later changes to the caller's list do
     * not change the count.
     */
    private val uris = mutableListOf<Uri>()

    /**
     * Detached page views waiting for reuse: each destroyItem adds one, and each instantiateItem
     * that finds the cache non-empty takes one.
     */
    private val mCacheViews = LinkedList<View>()

    var mOnClickListener: View.OnClickListener? = null

    /**
     * Passing null clears every page; either way the pager is told to refresh.
     */
    fun setUris(uris: List<Uri>?) {
        this.uris.clear()
        if (uris != null) {
            this.uris.addAll(uris)
        }
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val v = obj as View
        container.removeView(v)
        mCacheViews.add(v)
    }

    override fun getCount() = uris.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        val holder: PageViewHolder
        if (mCacheViews.isEmpty()) {
            val inflater = LayoutInflater.from(container.context)
            view = inflater.inflate(R.layout.item_picture_page, container, false)
            holder = PageViewHolder(view)
        } else {
            // Cached views are taken in the order they were cached. The holder created for the
            // view is reused along with the listeners it installed.
            view = mCacheViews.remove()
            holder = view.tag as PageViewHolder
        }
        holder.position = position
        holder.hdView.setImageURI(uris[position])
        // Reset on every bind because a recycled view may still show the previous page's failure
        // icon or hidden spinner.
        holder.progressBar.visibility = View.VISIBLE
        holder.failView.visibility = View.GONE
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page is keyed by the view that instantiateItem returned, so identity comparison is
        // enough.
        return view == obj
    }

    inner class PageViewHolder(view : View){

        val hdView = view.findViewById<HDImageView>(R.id.image)
        val failView = view.findViewById<ImageView>(R.id.image_fail)
        val progressBar = view.findViewById<ProgressBar>(R.id.image_load)
        var position = -1

        init {
            // Storing the holder in the tag is what lets instantiateItem recover it when the view
            // is reused.
            view.setTag(this)
            view.setOnClickListener(View.OnClickListener {
                mOnClickListener?.onClick(it)
            })
            hdView.setOnClickListener(View.OnClickListener {
                mOnClickListener?.onClick(it)
            })
            failView.setOnClickListener(View.OnClickListener {
                mOnClickListener?.onClick(it)
            })
            progressBar.setOnClickListener(View.OnClickListener {
                mOnClickListener?.onClick(it)
            })
            hdView.setOnBitmapLoadListener(object : OnBitmapLoadListener {
                override fun onBitmapLoadError(e: Exception?) {
                    progressBar.visibility = View.GONE
                    failView.visibility = View.VISIBLE
                }

                override fun onBitmapLoaded(width: Int, height: Int) {
                }

                override fun onBitmapLoadReady() {
                    logDebug("图片已经加载成功")
                    progressBar.visibility = View.GONE
                    failView.visibility = View.GONE
                }
            })
        }
    }
}
