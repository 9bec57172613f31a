/*
 * Listener for a long press on a list row, given its view and position.
 */
package cn.melsalin.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
