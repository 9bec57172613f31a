package cn.garvadex.health.util;

import cn.melsalin.adapter.d;

/**
 * Callback that receives the position of the item being bound.
 */
public interface ItemBindListener {
    void onBind(d vh, int position);
}
