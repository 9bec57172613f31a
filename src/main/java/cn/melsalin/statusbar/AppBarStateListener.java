/*
 * Turns AppBarLayout offset changes into two callbacks, onCollapsed and onExpanded, that
 * subclasses implement. On each event it measures the bar's bounds inside its parent and compares
 * the bottom edge with the minimum height at which overlapping content stays visible. currentState
 * keeps the last reported state, so a callback fires only on a change, not on every scrolled
 * pixel.
 */
package cn.melsalin.statusbar;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.DescendantOffsetUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    // -1 until the first offset, 0 expanded, 1 collapsed
    private int currentState = -1;
    private Rect rect;

    @SuppressLint("RestrictedApi")
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout != null) {
            ViewParent parentViewGroup = appBarLayout.getParent();
            if (parentViewGroup instanceof ViewGroup) {
                DescendantOffsetUtils.getDescendantRect((ViewGroup) parentViewGroup, appBarLayout, getRect());
                // A bottom equal to the threshold counts as collapsed; anything above it counts as
                // expanded, including partly scrolled positions.
                if (getRect().bottom <= appBarLayout.getMinimumHeightForVisibleOverlappingContent()) {
                    if (this.currentState != 1) {
                        this.currentState = 1;
                        onCollapsed();
                        return;
                    }
                    return;
                } else if (this.currentState != 0) {
                    this.currentState = 0;
                    onExpanded();
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }

    public abstract void onCollapsed();

    public abstract void onExpanded();

    public static final Companion Companion = new Companion();

    /**
     * The Rect is created lazily and reused across offset events, so no allocation happens per
     * event.
     */
    private final Rect getRect() {
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
