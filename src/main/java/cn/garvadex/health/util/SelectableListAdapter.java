package cn.garvadex.health.util;

import cn.melsalin.adapter.a_2;
import cn.melsalin.adapter.c;

import java.util.Collection;

public class SelectableListAdapter extends c {
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Setting the current position again does nothing. Any value is stored, but only positions
     * within 0..size-1 are refreshed, so -1 is never refreshed.
     */
    public final void setSelectedPosition(int value) {
        if (value == this.selectedPosition) {
            return;
        }

        // refresh the old and the new selection when they lie within the data
        int prev = this.selectedPosition;
        if (((Collection) c()).size() > prev && prev >= 0) a_2.a(this, prev, null, 2, null);
        this.selectedPosition = value;
        if (((Collection) c()).size() > value && value >= 0) a_2.a(this, value, null, 2, null);
    }

}
