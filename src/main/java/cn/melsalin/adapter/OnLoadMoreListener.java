/*
 * A no-argument callback that asks for more rows to be loaded.
 */
package cn.melsalin.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
