/*
 * Turns bottom-navigation tab selections into fragment switches on MainActivity and slides the
 * floating action button in or out to match. Each selection records the index, notifies the
 * optional listener, then shows that tab's fragment; only tab 0 keeps the button visible.
 */
package cn.garvadex.health.ui.main

import android.annotation.SuppressLint
import android.view.View
import cn.garvadex.health.R
import cn.garvadex.health.ui.book.BookFragment
import cn.garvadex.health.ui.home.HomeFragment
import cn.garvadex.health.ui.mine.MineFragment
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import android.support.design.button.MaterialButton

class NavController(private val mainActivity: MainActivity) : BottomNavigationBar.OnTabSelectedListener {
    /**
     * Called with the new position after currentIndex has been updated, so the callback can read
     * the new index.
     */
    var listener: ((Int) -> Unit)? = null
    var currentIndex = 0
        private set
    /**
     * Resolved once on first use and then cached, so the activity's layout must be inflated before
     * the first animateFab call.
     */
    private val fab by lazy {
        mainActivity.findViewById<MaterialButton>(R.id.fab)
    }
    private val shortDuration by lazy {
        mainActivity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    @SuppressLint("RestrictedApi")
    private fun animateFab(show: Boolean) {
        // Showing starts 300 pixels to the right and slides in; hiding slides out the same
        // distance and sets GONE only when the slide ends.
        if (show) {
            fab.translationX = 300f
            fab.visibility = View.VISIBLE
            fab.animate().translationX(0f).setDuration(shortDuration)
        } else {
            fab.animate()
                .translationX(300f)
                .setDuration(shortDuration)
                .withEndAction {
                    fab.visibility = View.GONE
                }
        }
    }

    override fun onTabSelected(position: Int) {
        currentIndex = position
        listener?.invoke(position)
        // Other positions only update currentIndex and notify the listener.
        when (position) {
            0 -> {
                mainActivity.showFragment(HomeFragment::class.java, TAG_HOME, null)
                animateFab(true)
            }
            1 -> {
                mainActivity.showFragment(BookFragment::class.java, TAG_BOOK, null)
                animateFab(false)
            }
            2 -> {
                mainActivity.showFragment(MineFragment::class.java, TAG_MINE, null)
                animateFab(false)
            }
        }
    }

    override fun onTabUnselected(position: Int) {}

    override fun onTabReselected(position: Int) {

    }

    companion object {
        private const val TAG_HOME = "TAG_HOME"
        private const val TAG_BOOK = "TAG_BOOK"
        private const val TAG_MINE = "TAG_MINE"
    }
}
