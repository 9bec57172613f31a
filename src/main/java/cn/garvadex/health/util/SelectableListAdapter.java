/*
 * List adapter that tracks one selected row, with -1 meaning none, and redraws only the rows whose
 * selection state changes.
 */
package cn.garvadex.health.util;

import cn.melsalin.adapter.ItemAdapter;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

import java.util.Collection;

public class SelectableListAdapter extends ItemAdapter {
    private int selectedPosition = -1;

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int value) {
        // Setting the current position again returns early, so nothing is redrawn.
        if (value == this.selectedPosition) {
            return;
        }

        // refresh the old and the new selection when they lie within the data
        int prev = this.selectedPosition;
        if (((Collection) getData()).size() > prev && prev >= 0) LoadMoreHeaderFooterAdapter.changeItemSafely$default(this, prev, null, 2, null);
        this.selectedPosition = value;
        // Example: with 4 items, moving from 5 to 2 skips the out-of-range row 5 and refreshes row
        // 2. Setting -1 clears the selection and refreshes only the old row.
        if (((Collection) getData()).size() > value && value >= 0) LoadMoreHeaderFooterAdapter.changeItemSafely$default(this, value, null, 2, null);
    }

}
