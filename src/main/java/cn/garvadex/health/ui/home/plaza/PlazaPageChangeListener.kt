package cn.garvadex.health.ui.home.plaza

import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView

class PlazaPageChangeListener(private val indicator: PageIndicatorView) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * The pager's selected position is mirrored onto the indicator unchanged.
     */
    override fun onPageSelected(position: Int) {
        indicator.setSelection(position)
    }
}
