/*
 * Steps a counter from one bound toward the other on a Handler timer and publishes each value to
 * observers. The constructor must run on a thread with a Looper, because it creates a Handler
 * bound to the current thread and calls setValue. start arms one delayed tick. Each tick advances
 * the value, clamps it, publishes it and reposts itself until a bound is passed.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CountDownLiveData extends LiveData<Integer> {
    /**
     * True whenever no count is in progress, including right after construction; start sets it
     * false, and the tick that passes a bound sets it back.
     */
    private boolean running;
    private final Handler handler;
    private final Function0<Unit> tickTask;
    private final Runnable tickRunnable;
    private int currentValue;
    private int minValue;
    private int maxValue;
    private int step;
    private boolean reverse;
    private long intervalMillis;

    public CountDownLiveData() {
        // Counts down from 60 to 0 by 1, once a second.
        this(0, 60, 1, 1000, true);
    }

    public CountDownLiveData(int minValue, int maxValue, int step, long intervalMillis, boolean reverse) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.intervalMillis = intervalMillis;
        this.reverse = reverse;
        handler = new Handler();
        running = true;
        currentValue = this.reverse ? this.maxValue : this.minValue;
        setValue(currentValue);
        tickTask = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // With step 7 counting down from 60, the values go 53, 46, … 4. Then -3 is clamped
                // to 0 and counting stops; the repost still happens once, and that last tick does
                // nothing.
                if (!running) {
                    if (isReverse()) {
                        currentValue -= getStep();
                        if (currentValue < getMinValue()) {
                            currentValue = getMinValue();
                            running = true;
                        }
                    } else {
                        currentValue += getStep();
                        if (currentValue > getMaxValue()) {
                            currentValue = getMaxValue();
                            running = true;
                        }
                    }

                    setValue(currentValue);
                    postTick();
                }
                return Unit.INSTANCE;
            }
        };
        // a single instance so that removeCallbacks finds the posted runnable
        tickRunnable = new CallbackRunnable(tickTask);
    }

    public boolean getStopped() {
        return running;
    }

    public void start() {
        running = false;
        // Removing first stops repeated start calls from stacking two pending ticks.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public void reset() {
        currentValue = reverse ? maxValue : minValue;
        handler.removeCallbacks(tickRunnable);
        start();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getStep() {
        return step;
    }

    public boolean isReverse() {
        return reverse;
    }

    private void postTick() {
        handler.postDelayed(tickRunnable, intervalMillis);
    }
}
