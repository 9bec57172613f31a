package cn.melsalin.adapter;

import android.support.annotation.LayoutRes;

/**
 * Layouts an adapter shows while loading more, for an empty list and after a failure.
 */
public interface LoadingViewProvider {
    @LayoutRes
    int getLoadMoreLayout();

    @LayoutRes
    int getEmptyLayout();

    @LayoutRes
    int getErrorLayout();

    /**
     * The library's own layouts.
     */
    final class DefaultLayouts {
        private DefaultLayouts() {
        }

        @LayoutRes
        public static int getLoadMoreLayoutDefault(LoadingViewProvider provider) {
            return R.layout.adapter_load_more;
        }

        @LayoutRes
        public static int getEmptyLayoutDefault(LoadingViewProvider provider) {
            return R.layout.adapter_empty;
        }

        @LayoutRes
        public static int getErrorLayoutDefault(LoadingViewProvider provider) {
            return R.layout.adapter_error;
        }
    }
}
