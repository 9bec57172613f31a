/*
 * Moves the page indicator's selected dot to whichever ViewPager page becomes selected.
 */
package cn.garvadex.health.ui.home.plaza

import android.support.v4.view.ViewPager
import com.rd.PageIndicatorView

class PlazaPageChangeListener(private val indicator: PageIndicatorView) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        indicator.setSelection(position)
    }
}
