/*
 * Adapter for the language list that binds each name and flags the one row whose position equals
 * selectedPosition. setSelectedPosition redraws only the old and new rows. selectByValue finds a
 * value's index in a parallel array and selects that index.
 */
package cn.garvadex.health.ui.settings.language;

import cn.garvadex.health.R;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends LoadMoreHeaderFooterAdapter<String> {

    /**
     * Starts at 0, so the first row is drawn as selected until a click or a config match moves it.
     */
    private int selectedPosition;

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.item_language;
    }

    @Override
    public void bindItem(BindingViewHolder holder, String data, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(data, "data");
        holder.setVariable(98, data);
        holder.setVariable(83, this.selectedPosition == position);
    }

    // Refreshes both the previously and the newly selected row
    public final void setSelectedPosition(int position) {
        // Selecting the current position again does nothing, so no rows are redrawn.
        if(position != this.selectedPosition) {
            int size = this.getData().size();
            // The old index is refreshed only if it is still inside the data. For example, a
            // selection of 5 with 3 items is skipped instead of being redrawn.
            if(this.selectedPosition >= 0 && size > this.selectedPosition) {
                LoadMoreHeaderFooterAdapter.changeItemSafely$default(this, this.selectedPosition, null, 2, null);
            }

            // The field is updated before the second refresh, so bindItem redraws the new row as
            // selected.
            this.selectedPosition = position;
            size = this.getData().size();
            if(this.selectedPosition >= 0 && size > this.selectedPosition) {
                LoadMoreHeaderFooterAdapter.changeItemSafely$default(this, this.selectedPosition, null, 2, null);
            }
        }

    }

    /**
     * Selects the first index whose entry equals value; the comparison allows a null value. If
     * nothing matches, the previous selection is kept. For example, [en, zh] with zh selects 1.
     */
    public final void selectByValue(String[] values, String value) {
        Intrinsics.checkParameterIsNotNull(values, "values");
        int index = 0;
        String[] array = values;
        int length = values.length;

        for(int k = 0; k < length; ++k) {
            String string = array[k];
            // Both counters start at 0 and advance together, so current always equals k.
            int current = index++;
            if(Intrinsics.areEqual(string, value)) {
                this.setSelectedPosition(current);
                break;
            }
        }

    }
}
