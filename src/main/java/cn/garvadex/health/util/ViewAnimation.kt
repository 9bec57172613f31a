/*
 * Plays a one-shot shrink-and-grow pulse on a view and flips its selected state partway through.
 * During the first half of the play time, the view shows the opposite of the target state while it
 * shrinks. During the second half it shows the target state while it grows back to full size.
 */
package cn.garvadex.health.util

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun animateSelectedScale(view: View, duration: Long, selected: Boolean) {
    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val animateValue = it.animatedValue as Float
            // The interpolated value runs from 0 to 1 over the whole duration. At the midpoint it
            // is 0.5, so both formulas give 0.4 * 0.5 + 0.5 = 0.7, and the scale goes 1 to 0.7 to
            // 1 without a jump.
            if (it.currentPlayTime < duration / 2) {
                val currentScale = 0.4f * animateValue + 1 * (1 - animateValue)
                view.scaleX = currentScale
                view.scaleY = currentScale
                if (view.isSelected == selected) {
                    view.isSelected = !selected
                }
            } else {
                val currentScale = 1f * animateValue + 0.4f * (1 - animateValue)
                view.scaleX = currentScale
                view.scaleY = currentScale
                if (view.isSelected != selected) {
                    view.isSelected = selected
                }
            }
        }
        start()
    }
}
