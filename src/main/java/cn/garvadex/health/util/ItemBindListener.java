/*
 * Callback given a list item's view holder and its position when that item is bound.
 */
package cn.garvadex.health.util;

import cn.melsalin.adapter.BindingViewHolder;

public interface ItemBindListener {
    void onBind(BindingViewHolder vh, int position);
}
