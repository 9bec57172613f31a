package cn.melsalin.adapter;

import android.support.annotation.LayoutRes;

/**
 * A head or foot layout of {@link LoadMoreHeaderFooterAdapter}, with its span in a grid and
 * whether it fills the row in a staggered grid.
 */
public final class LayoutConfig {
    @LayoutRes
    private final int layout;
    private final boolean fullSpan;
    private final int spanSize;

    public LayoutConfig(@LayoutRes int layout, boolean fullSpan, int spanSize) {
        this.layout = layout;
        this.fullSpan = fullSpan;
        this.spanSize = spanSize;
    }

    @LayoutRes
    public int getLayout() {
        return layout;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
