/*
 * Supplies the three guide pages to a ViewPager and recycles the page views it is given back.
 * destroyItem detaches a page and queues it, and instantiateItem reuses a queued view, or inflates
 * a new one, before filling it for the requested position. Each page shows an asset image scaled
 * to the screen width, two tip strings, and a start button that is visible only on the last page.
 */
package cn.garvadex.health.ui.splash.guide

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.garvadex.health.R
import cn.garvadex.health.glide.GlideApp
import cn.garvadex.health.util.getScreenWidth
import cn.garvadex.health.util.setViewSize
import java.util.LinkedList

class GuideAdapter : PagerAdapter() {

    /**
     * The tip arrays and imageAssets are indexed by the same position, so all three must keep the
     * same length as getCount.
     */
    private val tips1Ids = arrayOf(R.string.page_1_tips_1, R.string.page_2_tips_1, R.string.page_3_tips_1)
    private val tips2Ids = arrayOf(R.string.page_1_tips_2, R.string.page_2_tips_2, R.string.page_3_tips_2)
    private val imageAssets = arrayOf("page_1.png", "page_2.png", "page_3.png")

    /**
     * Views queued here are taken out by instantiateItem, which finds their PageViewHolder through
     * the view tag.
     */
    private val cacheViews = LinkedList<View>()

    var onClickListener: View.OnClickListener? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        cacheViews.add(view)
    }

    override fun getCount() = tips1Ids.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView: View
        val holder: PageViewHolder
        if (cacheViews.isEmpty()) {
            rootView = LayoutInflater.from(container.context).inflate(R.layout.item_guide, container, false)
            holder = PageViewHolder(rootView)
        } else {
            rootView = cacheViews.remove()
            holder = rootView.tag as PageViewHolder
        }
        val screenWidth = container.context.getScreenWidth()
        // Keeps a 75:94 width-to-height ratio; for example, a 1080 px screen gives 1080 * 94 / 75
        // = 1353 px after integer division.
        val imageHeight = screenWidth * 94 / 75
        setViewSize(holder.pageImage, screenWidth, imageHeight)
        GlideApp.with(holder.pageImage.context)
            .loadString("file:///android_asset/" + imageAssets[position])
            .overrideSize(screenWidth, imageHeight)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            .into(holder.pageImage)
        holder.tips1View.setText(tips1Ids[position])
        holder.tips2View.setText(tips2Ids[position])
        // Position 2 is the last of the three pages.
        holder.startView.visibility = if (position == 2) View.VISIBLE else View.GONE
        container.addView(rootView)
        return rootView
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    inner class PageViewHolder(rootView: View) {
        val pageImage: ImageView = rootView.findViewById(R.id.iv_page)
        val tips1View: TextView = rootView.findViewById(R.id.tv_tips_1)
        val tips2View: TextView = rootView.findViewById(R.id.tv_tips_2)
        val startView: TextView = rootView.findViewById(R.id.tv_start)

        init {
            rootView.tag = this
            // The listener is read once, when the holder is created, so onClickListener must be
            // set before the first pages are inflated.
            startView.setOnClickListener(onClickListener)
        }
    }

}
