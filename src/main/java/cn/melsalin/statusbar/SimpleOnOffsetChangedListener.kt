/*
 * Reports when an AppBarLayout passes between collapsed and expanded, firing one callback per
 * change. Each offset change measures the bar's rect inside its parent ViewGroup and compares its
 * bottom edge against minimumHeightForVisibleOverlappingContent. The state field holds the last
 * reported state so repeated offsets in the same state stay silent.
 */
package cn.melsalin.statusbar

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.ViewGroup
import android.support.design.widget.AppBarLayout
import android.support.design.widget.DescendantOffsetUtils

abstract class SimpleOnOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
    companion object
    private val rect by lazy { Rect() }
    // -1 = not yet known, 0 = expanded, 1 = collapsed
    private var state = -1

    abstract fun onCollapsed()
    abstract fun onExpanded()

    @SuppressLint("RestrictedApi")
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        layout?.run {
            parent?.run {
                if (this is ViewGroup) {
                    DescendantOffsetUtils.getDescendantRect(this, layout, rect)
                    // A bottom equal to the threshold (say 56 and 56) counts as collapsed.
                    if (rect.bottom <= minimumHeightForVisibleOverlappingContent) {
                        // Because state starts at -1, the first measured offset always fires one
                        // callback.
                        if (state != 1) {
                            state = 1
                            onCollapsed()
                        }
                    } else {
                        if (state != 0) {
                            state = 0
                            onExpanded()
                        }
                    }
                }
            }
        }
    }

}
