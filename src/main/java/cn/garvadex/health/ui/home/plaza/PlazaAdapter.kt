/*
 * Adds a header to the plaza list that holds a ViewPager of markets with a PageIndicatorView.
 * Markets go into a shared MarketPagerAdapter. The pager and indicator are captured when the
 * header holder is created and hidden whenever there are no market pages.
 */
package cn.garvadex.health.ui.home.plaza

import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.garvadex.health.R
import cn.garvadex.health.repository.model.Market
import cn.garvadex.health.util.log
import cn.melsalin.adapter.BaseViewHolder
import cn.melsalin.adapter.HeaderAdapter
import com.rd.PageIndicatorView

class PlazaAdapter : HeaderAdapter() {

    /**
     * Kept for the adapter's lifetime, so markets set before the header exists are already there
     * when the pager attaches.
     */
    private val marketPagerAdapter = MarketPagerAdapter()

    private var viewPager: ViewPager? = null
    private var pageIndicator: PageIndicatorView? = null

    init {
        setHasStableIds(true)
        setLayout(R.layout.item_header_plaza)
        setHeaderEnabled(true)
        setDiffCallback(PlazaDiffCallback())
    }

    /**
     * Does nothing while the header views are not yet created. onViewHolderCreated calls it again
     * once they exist.
     */
    private fun updateIndicatorVisibility() {
        val visibility = if (marketPagerAdapter.count == 0) View.GONE else View.VISIBLE
        viewPager?.visibility = visibility
        pageIndicator?.visibility = visibility
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        if (viewType == R.layout.item_header_plaza) {
            log("设置头部内容")
            viewPager = holder.findViewById(R.id.viewPager)
            pageIndicator = holder.findViewById(R.id.pageIndicator)
            viewPager?.apply {
                setAdapter(marketPagerAdapter)
                pageIndicator?.apply {
                    log("设置头部指示器")
                    // Page count changes update the indicator's dot count, and page swipes move
                    // its selection.
                    marketPagerAdapter.setOnPageCountListener { setCount(it) }
                    addOnPageChangeListener(PlazaPageChangeListener(this))
                }
            }
            updateIndicatorVisibility()
        }
    }

    fun setOnMarketClickListener(listener: (Market, Int) -> Unit) {
        marketPagerAdapter.setOnMarketClickListener(listener)
    }

    /**
     * The visibility update follows, so clearing the markets to an empty count hides the pager and
     * indicator.
     */
    fun setMarkets(markets: List<Market>?) {
        marketPagerAdapter.setMarkets(markets)
        updateIndicatorVisibility()
    }
}
