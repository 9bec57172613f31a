/*
 * Counts from one bound toward the other in fixed steps on a Handler timer and emits each value as
 * LiveData. start schedules the repeating tick, while stop cancels it and resets the internal
 * count without emitting it.
 */
package cn.garvadex.health.util

import android.os.Handler
import android.arch.lifecycle.LiveData

/**
 * 通用的计数 LiveData，可倒数也可顺序数数
 * @property countDown Boolean 是用作倒数还是顺序数数
 * @property maxValue Int 最大值
 * @property minValue Int 最小值
 * @property step Int 步
 * @property intervalMillis Long 每次数加/减的延迟
 * @property paused Boolean 是否已经结束计数
 */
class CountdownLiveData(
    val minValue: Int = 0,
    val maxValue: Int = 60,
    val step: Int = 1,
    private val intervalMillis: Long = 1000,
    val countDown: Boolean = true
) : LiveData<Int>() {
    /**
     * Bound to the constructing thread's Looper; ticks set value directly, so this must be created
     * on the main thread.
     */
    private val handler = Handler()
    var paused: Boolean = true
        private set
    private var currentValue: Int = if (countDown) maxValue else minValue

    init {
        value = currentValue
    }

    private val tickTask: Runnable = Runnable {
        if (!paused) {
            if (countDown) {
                currentValue -= step
                // Overshooting the bound clamps and pauses: with min 0, max 10 and step 3, the
                // values emitted are 10, 7, 4, 1, then 0, and counting stops.
                if (currentValue < minValue) {
                    currentValue = minValue
                    paused = true
                }
            } else {
                currentValue += step
                if (currentValue > maxValue) {
                    currentValue = maxValue
                    paused = true
                }
            }
            value = currentValue
            // Still reschedules after pausing; that extra run sees paused and ends the chain.
            scheduleTick()
        }
    }

    private fun scheduleTick() {
        handler.postDelayed(tickTask, intervalMillis)
    }

    fun start() {
        paused = false
        // Clears any pending tick so that repeated start calls keep a single chain.
        handler.removeCallbacks(tickTask)
        handler.postDelayed(tickTask, intervalMillis)
    }

    fun stop() {
        currentValue = if (countDown) maxValue else minValue
        with(handler) {
            removeCallbacks(tickTask)
        }
        paused = true
    }

}
