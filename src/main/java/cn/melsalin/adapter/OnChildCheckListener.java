/*
 * Callback for a checked or unchecked child view at a row position.
 */
package cn.melsalin.adapter;

import android.view.View;

public interface OnChildCheckListener {
    void onChildCheck(View view, boolean checked, int position);
}
