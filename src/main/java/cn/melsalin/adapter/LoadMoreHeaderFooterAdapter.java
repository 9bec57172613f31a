/*
 * Drives a RecyclerView list made of optional head layouts, a subclass's data rows, optional foot
 * layouts and a trailing load-more row that asks a listener for the next page when it is bound.
 * The view type of each row is its layout resource ID, so `getItemViewType` returns a layout and
 * `onCreateViewHolder` inflates it directly. The adapter has two shapes. When data is present, the
 * rows are heads, then data, then foots, then load-more. When the adapter is empty or marked
 * empty, the rows are the heads that are switched on, then one placeholder, then the foots that
 * are switched on. Row count, view type, binding, grid span and staggered full-span logic all
 * compute this same shape. `setData` can go through `AsyncDiffHelper`, which diffs on a background
 * executor and applies the result on the main thread.
 */
package cn.melsalin.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * 提供：
 * <p>
 * 1.加载更多回调和加载结果的相应展示；
 *
 * <p>
 * 2.多个头布局（可作为列表头、分隔或展示整个列表支持的功能项等） 和
 * 脚布局（如加载更多布局、空布局等）；使用 addHeadLayout、addFootLayout 方法分别添加。
 *
 * <p>
 * 3.自定义空视图{@link LoadingViewProvider}；不定义则使用默认布局展示空数据。
 *
 * <p>
 * 4.RecyclerView注册点击事件回调的接口；数据模型实现 {@link Item} 时，
 * 可指定其在网格中的跨度以及在瀑布流中是否占满整行。
 */
public abstract class LoadMoreHeaderFooterAdapter<T> extends RecyclerView.Adapter {

    public static final Companion Companion = new Companion();
    /**
     * Holds the layouts used by every adapter created after it is set, because the instance
     * initializer copies its three layouts once. Changing it later does not affect adapters that
     * already exist. The default delegates each layout to `LoadingViewProvider.DefaultLayouts`.
     */
    private static LoadingViewProvider defaultLayoutProvider = new LoadingViewProvider() {

        @Override
        @LayoutRes
        public int getLoadMoreLayout() {
            return LoadingViewProvider.DefaultLayouts.getLoadMoreLayoutDefault(this);
        }

        @Override
        @LayoutRes
        public int getEmptyLayout() {
            return LoadingViewProvider.DefaultLayouts.getEmptyLayoutDefault(this);
        }

        @Override
        @LayoutRes
        public int getErrorLayout() {
            return LoadingViewProvider.DefaultLayouts.getErrorLayoutDefault(this);
        }
    };
    /**
     * Holds the rows that the subclass binds, in display order. Adapter position = head count +
     * index in this list whenever the list layout is shown.
     */
    private final ArrayList<T> data;
    /**
     * Holds the head rows in the order they were added. In the list layout every entry is shown;
     * in the placeholder layout they are shown only while `headerEnabled` is set.
     */
    private final ArrayList<LayoutConfig> headLayoutConfigs;
    /**
     * Holds the foot rows, which sit after the data rows and before the load-more row. In the
     * placeholder layout they follow the placeholder, and only while `footerEnabled` is set.
     */
    private final ArrayList<LayoutConfig> footLayoutConfigs;
    /**
     * Bound to the main looper so diff results computed on the executor are applied on the UI
     * thread.
     */
    private final Handler mainHandler;
    /**
     * Uses a single worker thread, so diffs run one at a time in submission order.
     */
    private final ExecutorService executor;
    /**
     * Chooses the placeholder layout while `emptyState` is false but the data list is empty.
     */
    @LayoutRes
    private int defaultLayoutRes;
    /**
     * Chooses the placeholder layout once `showEmptyState` has set `emptyState`.
     */
    @LayoutRes
    private int completeLayoutRes;
    /**
     * Only half of the load-more switch: `hasLoadMore` also needs a load-more listener before the
     * load-more row exists.
     */
    private boolean loadMoreEnabled;
    /**
     * Set when binding the load-more row fires `onLoadMore`, so rebinding the same row does not
     * fire it again. Every path that finishes or restarts a page clears it.
     */
    private boolean loadMoreTriggered;
    /**
     * Serves as the view type of the load-more row. `createBindingViewHolder` compares view types
     * against it to wire the retry tap.
     */
    @LayoutRes
    private int loadMoreLayoutRes;
    /**
     * Decides whether head rows appear in the placeholder layout; the list layout shows heads
     * regardless.
     */
    private boolean headerEnabled;
    private boolean footerEnabled;
    /**
     * Forces the placeholder layout even when data exists. Every add or set of data clears it.
     */
    private boolean emptyState;
    /**
     * Set only between `onAttachedToRecyclerView` and `onDetachedFromRecyclerView`; the `*Safely`
     * methods read it to decide whether to defer a notification.
     */
    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    private OnLoadMoreListener loadMoreListener;
    /**
     * When non-null, `setData` hands new lists to this helper to be diffed instead of replacing
     * the data and refreshing everything.
     */
    private AsyncDiffHelper diffHelper;
    /**
     * Decides how the load-more row is drawn and whether binding it may request a page; it starts
     * in `LOADING` so the first bind of the row asks for data.
     */
    private LoadState loadState;
    {
        // The three layout IDs are read from the provider that is current when the adapter is
        // built.
        data = new ArrayList<>();
        headLayoutConfigs = new ArrayList<>();
        footLayoutConfigs = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        defaultLayoutRes = defaultLayoutProvider.getEmptyLayout();
        completeLayoutRes = defaultLayoutProvider.getErrorLayout();
        loadMoreLayoutRes = defaultLayoutProvider.getLoadMoreLayout();
        loadState = LoadState.LOADING;
    }

    public LoadMoreHeaderFooterAdapter() {
    }

    /**
     * Exposes the private span computation to the span-size lookup created in
     * `onAttachedToRecyclerView`. The accessors below likewise hand inner classes the adapter's
     * private fields.
     */
    public static final int spanSizeOf(
        LoadMoreHeaderFooterAdapter adapter,
        LayoutConfig layoutConfig,
        GridLayoutManager manager) {
        return adapter.computeSpanSize(layoutConfig, manager);
    }

    public static final ExecutorService getExecutor(LoadMoreHeaderFooterAdapter $this) {
        return $this.executor;
    }

    public static final void setDefaultLayoutProvider(LoadingViewProvider provider) {
        defaultLayoutProvider = provider;
    }

    public static final Handler getMainHandler(LoadMoreHeaderFooterAdapter $this) {
        return $this.mainHandler;
    }

    public static final ArrayList getHeadLayoutConfigs(LoadMoreHeaderFooterAdapter $this) {
        return $this.headLayoutConfigs;
    }

    public static final ArrayList getFootLayoutConfigs(LoadMoreHeaderFooterAdapter $this) {
        return $this.footLayoutConfigs;
    }

    /**
     * Inflates `viewType` as a layout resource. It prefers a data-binding inflation and falls back
     * to a plain view when no binding comes back. The holder's click and long-click wrappers look
     * up the adapter's listener at event time, so listeners set after holders exist still take
     * effect; with no listener a long click returns false. `onItemViewCreated` runs last, after
     * all built-in wiring.
     */
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BindingViewHolder holder;
        ViewDataBinding binding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        if (binding == null) {
            holder = new BindingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
        }
        else {
            holder = new BindingViewHolder(binding);
        }

        holder.setOnItemClickListener$adapter_kotlin_release(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                OnItemClickListener listener = LoadMoreHeaderFooterAdapter.this.getItemClickListener();
                if (listener != null) {
                    listener.onItemClick(view, position);
                }

            }
        });
        holder.setOnItemLongClickListener$adapter_kotlin_release(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                OnItemLongClickListener listener = LoadMoreHeaderFooterAdapter.this.getItemLongClickListener();
                return listener != null ? listener.onItemLongClick(view, position) : false;
            }
        });
        // Only the load-more layout gets the retry wiring, and only if it contains a view with the
        // ID `ll_default_load_more`.
        if (viewType == this.loadMoreLayoutRes) {
            View loadMoreView = holder.findView(R.id.ll_default_load_more);
            if (loadMoreView != null) {
                // a failed load is retried by tapping the load-more item
                loadMoreView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // A tap outside the failed state does nothing. After a failure, switching
                        // to `LOADING` and rebinding the last row makes `bindHolder` fire
                        // `onLoadMore` again, because `loadFailed` cleared `loadMoreTriggered`.
                        if (LoadMoreHeaderFooterAdapter.this.getLoadState() == LoadState.LOAD_FAILED) {
                            LoadMoreHeaderFooterAdapter.this.setLoadState(LoadState.LOADING);
                            LoadMoreHeaderFooterAdapter.this.changeItemSafely(LoadMoreHeaderFooterAdapter.this
                                .getItemCount() - 1, null);
                        }
                    }

                });
            }
        }

        this.onItemViewCreated(holder, viewType);
        return holder;
    }

    /**
     * Limits a configured span to the grid. Sizes from 1 up to one less than the span count are
     * kept, larger positive sizes become the full span count, and zero or negative become 1. With
     * 4 spans: 2 gives 2, 4 or 7 gives 4, 0 gives 1.
     */
    private int computeSpanSize(LayoutConfig layoutConfig, GridLayoutManager manager) {
        int spanSize = layoutConfig.getSpanSize();
        int spanCount = manager.getSpanCount();
        return 1 <= spanSize && spanCount > spanSize?layoutConfig.getSpanSize():(layoutConfig
                .getSpanSize() > 0?manager.getSpanCount():1);
    }

    /**
     * Switches to the placeholder layout using `completeLayoutRes`, while keeping the data list.
     * The next add or `setData` leaves the empty state.
     */
    public final void showEmptyState() {
        this.emptyState = true;
        this.refreshSafely();
    }

    /**
     * Draws the load-more row while a page is loading; like `showLoadFailed` and `showNoMore` it
     * can be overridden for a layout that uses other view IDs.
     */
    public void showLoading(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        BindingViewHolder.setVisibility$default(holder, R.id.progressBar, 0, 2, null)
                .setTextRes(R.id.load_tips, R.string.loading);
    }

    public void showLoadFailed(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.setVisibility(R.id.progressBar, 8)
                .setTextRes(R.id.load_tips, R.string.load_failed);
    }

    public void showNoMore(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.setVisibility(R.id.progressBar, 8)
                .setTextRes(R.id.load_tips, R.string.no_more);
    }

    public final boolean hasHeadLayouts() {
        return !this.headLayoutConfigs.isEmpty();
    }

    public final boolean hasFootLayouts() {
        return !this.footLayoutConfigs.isEmpty();
    }

    /**
     * Rows only move when the placeholder layout is shown and heads exist. In the list layout
     * heads are always present, so toggling there only stores the flag. Heads always start at
     * position 0.
     */
    public final void setHeaderEnabled(boolean enabled) {
        if (this.headerEnabled != enabled) {
            this.headerEnabled = enabled;
            if (this.hasHeadLayouts() && (this.emptyState || this.data.isEmpty())) {
                if (enabled) {
                    this.insertItemRangeSafely(0, this.getHeadCount());
                } else {
                    this.removeItemRangeSafely(0, this.getHeadCount());
                }
            }

        }
    }

    /**
     * As with heads, rows are notified only in the placeholder layout. On enabling, the flag is
     * set first, so `getItemCount` already counts the foots; subtracting them gives the row after
     * the placeholder.
     */
    public final void setFooterEnabled(boolean enabled) {
        if (this.footerEnabled != enabled) {
            this.footerEnabled = enabled;
            if (this.hasFootLayouts() && (this.emptyState || this.data.isEmpty())) {
                if (enabled) {
                    this.insertItemRangeSafely(this.getItemCount() - this.getFootCount(), this
                        .getFootCount());
                } else {
                    this.removeItemRangeSafely(this.getItemCount(), this.getFootCount());
                }
            }

        }
    }

    /**
     * Captures the insert position and the number of rows to rebind before the list grows. For
     * example, with 2 heads, 3 items, 1 foot and load-more on: the new row goes in at 5, and rows
     * 5 to 7 are rebound so the foot and load-more row refresh too. Adding to an empty or
     * marked-empty adapter refreshes everything instead, because the placeholder layout is being
     * replaced by the list layout. Enabling load-more again here lets the next bind of the
     * load-more row ask for another page.
     */
    public final void addItem(T item) {
        boolean wasEmpty = this.emptyState || this.data.isEmpty();
        int startPosition = this.data.size() + this.getHeadCount();
        int itemCount = 1 + this.getFootCount() + (this.hasLoadMore()?1:0);
        this.data.add(item);
        if (this.loadMoreEnabled) {
            this.loadState = LoadState.LOADING;
            this.loadMoreTriggered = false;
        }
        this.emptyState = false;
        if (wasEmpty) {
            this.refreshSafely();
            return;
        }
        this.insertItemRangeSafely(startPosition, 1);
        this.changeItemRangeSafely(startPosition, itemCount, null);
    }

    /**
     * Works like `addItem` for a batch: it inserts `data.size()` rows at the old end of the data,
     * then rebinds from there through the load-more row. An empty batch on a non-empty adapter
     * inserts nothing but still rebinds the foot and load-more rows.
     */
    public final void addAllData(List<? extends T> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        boolean wasEmpty = this.emptyState || this.data.isEmpty();
        int startPosition = this.data.size() + this.getHeadCount();
        int itemCount = data.size() + this.getFootCount() + (this.hasLoadMore()?1:0);
        this.data.addAll(data);
        if (this.loadMoreEnabled) {
            this.loadState = LoadState.LOADING;
            this.loadMoreTriggered = false;
        }
        this.emptyState = false;
        if (wasEmpty) {
            this.refreshSafely();
            return;
        }
        this.insertItemRangeSafely(startPosition, data.size());
        this.changeItemRangeSafely(startPosition, itemCount, null);
    }

    /**
     * Resets the load-more cycle and the empty flag before the data changes. With a diff helper,
     * the list goes to `submitList` and the adapter's data changes later. Without one, the
     * elements are copied into the adapter's own list and everything is refreshed. A null list
     * then leaves the data empty, which shows the placeholder.
     */
    public final void setData(List<? extends T> list) {
        if (this.loadMoreEnabled) {
            this.loadState = LoadState.LOADING;
            this.loadMoreTriggered = false;
        }
        this.emptyState = false;
        AsyncDiffHelper helper = this.diffHelper;
        if (helper != null) {
            helper.submitList(list);
            return;
        }
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        this.refreshSafely();
    }

    /**
     * Passing null turns diffing off, so later `setData` calls replace the data directly. A helper
     * created here drops any version count held by the previous helper.
     */
    public final void setDiffCallback(DiffUtil.ItemCallback<T> callback) {
        if (callback != null) {
            this.diffHelper = new AsyncDiffHelper(callback);
            return;
        }
        this.diffHelper = null;
    }

    public final int getHeadCount() {
        return this.headLayoutConfigs.size();
    }

    public final int getFootCount() {
        return this.footLayoutConfigs.size();
    }

    /**
     * Heads are shown in the order they are added. Nothing is notified here, so heads are normally
     * added before the adapter is attached, or followed by a refresh.
     */
    public final void addHeadLayout(@LayoutRes int layout, boolean fullSpan, int spanSize) {
        this.headLayoutConfigs.add(new LayoutConfig(layout, fullSpan, spanSize));
    }

    public final void addFootLayout(@LayoutRes int layout, boolean fullSpan, int spanSize) {
        this.footLayoutConfigs.add(new LayoutConfig(layout, fullSpan, spanSize));
    }

    /**
     * For Java callers: mask bit 2 takes the default fullSpan (true), bit 4 the default spanSize (1).
     */
    public static void addHeadLayout$default(LoadMoreHeaderFooterAdapter adapter, @LayoutRes int layout, boolean fullSpan, int spanSize, int mask, Object marker) {
        adapter.addHeadLayout(layout, (mask & 2) != 0 || fullSpan, (mask & 4) != 0 ? 1 : spanSize);
    }

    public static void addFootLayout$default(LoadMoreHeaderFooterAdapter adapter, @LayoutRes int layout, boolean fullSpan, int spanSize, int mask, Object marker) {
        adapter.addFootLayout(layout, (mask & 2) != 0 || fullSpan, (mask & 4) != 0 ? 1 : spanSize);
    }

    /**
     * The flag is stored only after the checks, so `hasLoadMore` still reports the old state.
     * Turning off a visible load-more row refreshes to remove it. Turning it on from off resets
     * the state to `LOADING` and refreshes so the new row can request a page. Any other call only
     * clears `loadMoreTriggered`.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreTriggered = false;
        if (this.hasLoadMore() && !enabled) {
            this.refreshSafely();
        } else if (!this.loadMoreEnabled && enabled) {
            this.loadState = LoadState.LOADING;
            this.refreshSafely();
        }

        this.loadMoreEnabled = enabled;
    }

    /**
     * Takes an adapter position, not a data index. Head, foot, load-more and placeholder positions
     * return null. With 2 heads, position 2 returns the first data item.
     */
    public final T getItem(int position) {
        int realPosition = position - this.getHeadCount();
        int dataSize = this.data.size();
        return 0 <= realPosition && dataSize > realPosition ?this.data.get(realPosition):null;
    }

    public final boolean isHeaderEnabled() {
        return this.headerEnabled;
    }

    public final boolean isFooterEnabled() {
        return this.footerEnabled;
    }

    /**
     * Returns the live backing list. Changing it directly does not notify the RecyclerView, and
     * the diff helper compares against it.
     */
    public final ArrayList<T> getData() {
        return this.data;
    }

    public final boolean isEmptyState() {
        return this.emptyState;
    }

    public final LoadState getLoadState() {
        return this.loadState;
    }

    /**
     * Only stores the state; the caller must rebind the load-more row, as the retry tap does, for
     * the change to show.
     */
    public final void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    public final OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public final OnItemLongClickListener getItemLongClickListener() {
        return this.itemLongClickListener;
    }

    /**
     * RecyclerView throws if it is notified while computing a layout or scroll. In that case the
     * notification is posted to run after the current pass. The positions are fixed at call time,
     * not when the post runs. The other `*Safely` methods follow the same pattern.
     */
    public final void changeItemSafely(final int position, final Object payload) {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyItemChanged(position, payload);
                }
            });
        } else {
            this.notifyItemChanged(position, payload);
        }

    }

    /**
     * For Java callers: mask bit 2 takes the default payload (null).
     */
    public static void changeItemSafely$default(LoadMoreHeaderFooterAdapter adapter, int position, Object payload, int mask, Object marker) {
        adapter.changeItemSafely(position, (mask & 2) != 0 ? null : payload);
    }

    public final void insertItemRangeSafely(final int positionStart, final int itemCount) {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        } else {
            this.notifyItemRangeInserted(positionStart, itemCount);
        }

    }

    public final void removeItemRangeSafely(final int positionStart, final int itemCount) {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        } else {
            this.notifyItemRangeRemoved(positionStart, itemCount);
        }

    }

    public final void moveItemSafely(final int fromPosition, final int toPosition) {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyItemMoved(fromPosition, toPosition);
                }
            });
        } else {
            this.notifyItemMoved(fromPosition, toPosition);
        }

    }

    public final void changeItemRangeSafely(final int positionStart, final int itemCount, final Object payload) {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
                }
            });
        } else {
            this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

    }

    /**
     * A full refresh is used whenever the adapter moves between the list and placeholder layouts,
     * because positions do not map between the two.
     */
    public final void refreshSafely() {
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new Runnable() {

                public final void run() {
                    LoadMoreHeaderFooterAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Hook called once per new holder after click wiring; `viewType` is the layout it was inflated
     * from.
     */
    public void onItemViewCreated(BindingViewHolder holder, @LayoutRes int viewType) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    public void onHolderBound(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    public void onBindFootLayout(BindingViewHolder holder, LayoutConfig footLayout) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(footLayout, "footLayout");
    }

    public void onHolderCreated(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    public void onBindHeadLayout(BindingViewHolder holder, LayoutConfig headLayout) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(headLayout, "headLayout");
    }

    /**
     * Dispatches by the same position map as `getItemViewType`. In the list layout it picks a
     * head, then a data row (passing its data index), then a foot, then the load-more row. In the
     * placeholder layout it subtracts the enabled heads and treats the next position as the
     * placeholder; the positions after it are foots. The placeholder goes to `onHolderBound` when
     * `emptyState` is set and to `onHolderCreated` otherwise.
     */
    public void bindHolder(BindingViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        LayoutConfig footLayout;
        if (!this.emptyState && !this.data.isEmpty()) {
            LayoutConfig headLayout;
            if (position < this.getHeadCount()) {
                headLayout = this.headLayoutConfigs.get(position);
                Intrinsics.checkExpressionValueIsNotNull(headLayout, "headLayoutConfigs[index]");
                onBindHeadLayout(holder, headLayout);
                return;
            }

            int itemIndex = position - this.getHeadCount();
            if (itemIndex < this.data.size()) {
                bindItem(holder, this.data.get(itemIndex), itemIndex);
                return;
            }

            itemIndex -= this.data.size();
            if (itemIndex < this.getFootCount()) {
                footLayout = this.footLayoutConfigs.get(itemIndex);
                Intrinsics.checkExpressionValueIsNotNull(footLayout, "footLayoutConfigs[index]");
                onBindFootLayout(holder, footLayout);
                return;
            }

            // Without load-more nothing is bound here, and this position is only reachable when
            // `getItemCount` counted the load-more row.
            if (this.hasLoadMore()) {
                // binding the load-more item triggers loading the next page once
                if (this.loadState == LoadState.LOADING && !this.loadMoreTriggered) {
                    this.loadMoreTriggered = true;
                    OnLoadMoreListener listener = this.loadMoreListener;
                    if (listener != null) {
                        // The listener runs synchronously inside `onBindViewHolder`. Notifications
                        // that follow from it should go through the `*Safely` methods, which defer
                        // while a layout is being computed.
                        listener.onLoadMore();
                    }
                }

                onBindLoadState(holder, this.loadState);
            }
            return;
        }

        if (this.headerEnabled) {
            LayoutConfig headLayout;
            if (position < this.getHeadCount()) {
                headLayout = this.headLayoutConfigs.get(position);
                Intrinsics.checkExpressionValueIsNotNull(headLayout, "headLayoutConfigs[index]");
                onBindHeadLayout(holder, headLayout);
                return;
            }
            position -= this.getHeadCount();
        }

        // After subtracting heads, position 0 is the placeholder; any later position is shifted
        // down by one to index the foots.
        if (position != 0) {
            --position;
            if (this.footerEnabled && position < this.getFootCount()) {
                footLayout = this.footLayoutConfigs.get(position);
                Intrinsics.checkExpressionValueIsNotNull(footLayout, "footLayoutConfigs[index]");
                onBindFootLayout(holder, footLayout);
                return;
            }

        }

        // This is also reached for a position beyond the enabled foots, matching
        // `getItemViewType`, which returns the placeholder layout there too.
        if (this.emptyState) {
            onHolderBound(holder);
            return;
        }

        onHolderCreated(holder);
    }

    /**
     * Maps each load state to its draw method; `bindHolder` calls it each time the load-more row
     * binds, and any other state leaves the row as it is.
     */
    public void onBindLoadState(BindingViewHolder holder, LoadState loadState) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(loadState, "loadState");
        switch (loadState) {
            case LOADING:
                this.showLoading(holder);
                return;
            case LOAD_FAILED:
                this.showLoadFailed(holder);
                return;
            case LOAD_COMPLETED:
                this.showNoMore(holder);
                return;
            default:
                return;
        }
    }

    /**
     * Receives the data index, not the adapter position, and must return a layout resource ID
     * because it becomes the view type passed to inflation.
     */
    @LayoutRes
    public abstract int getItemLayoutRes(int type);

    public abstract void bindItem(BindingViewHolder holder, T data, int position);

    /**
     * Both a load-more listener and the enabled flag are needed; only then does the row count
     * include a load-more row.
     */
    public final boolean hasLoadMore() {
        return this.loadMoreListener != null && this.loadMoreEnabled;
    }

    /**
     * Acts only under a StaggeredGridLayoutManager. In the list layout: heads and foots take their
     * own `fullSpan` setting, the load-more row spans the full width, and data items that
     * implement `Item` choose for themselves. Other data items keep the params they already have.
     * In the placeholder layout, enabled heads and foots use their configs, and the placeholder
     * spans the full width.
     */
    public void onHolderAttachedToWindow(BindingViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        int adapterPosition = holder.getAdapterPosition();
        if (!this.emptyState && !this.data.isEmpty()) {
            if (adapterPosition < this.getHeadCount()) {
                params.setFullSpan(this.headLayoutConfigs.get(adapterPosition).isFullSpan());
                return;
            }
            // A negative value marks a data row, a value past the foots marks the load-more row,
            // and anything between is a foot index.
            int footIndex = adapterPosition - (this.getHeadCount() + this.data.size());
            if (footIndex < 0 || footIndex >= this.getFootCount()) {
                if (footIndex >= this.getFootCount()) {
                    params.setFullSpan(true);
                    return;
                }
                T item = this.getItem(holder.getAdapterPosition());
                if (item instanceof Item) {
                    params.setFullSpan(((Item) item).isFullSpan());
                }
                return;
            }
            params.setFullSpan(this.footLayoutConfigs.get(footIndex).isFullSpan());
            return;
        }
        if (this.headerEnabled && adapterPosition < this.getHeadCount()) {
            params.setFullSpan(this.headLayoutConfigs.get(adapterPosition).isFullSpan());
            return;
        }
        if (this.footerEnabled) {
            // One is added for the placeholder row that sits between the enabled heads and the
            // foots.
            int footIndex = adapterPosition - (this.headerEnabled ? this.getHeadCount() + 1 : 1);
            if (footIndex >= 0 && footIndex < this.getFootCount()) {
                params.setFullSpan(this.footLayoutConfigs.get(footIndex).isFullSpan());
                return;
            }
        }
        params.setFullSpan(true);
    }

    /**
     * Returns layout resource IDs as view types. In the list layout, with 2 heads, 3 items and 1
     * foot, positions 0 and 1 are heads, 2 to 4 are data, 5 is the foot and 6 is the load-more
     * row. In the placeholder layout, a position past the enabled foots also gets the placeholder
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (!emptyState && !data.isEmpty()) {
            if (position < this.getHeadCount()) {
                return this.headLayoutConfigs.get(position).getLayout();
            } else {
                int indexPosition = position - this.getHeadCount();
                return indexPosition < this.data.size() ? this.getItemLayoutRes(indexPosition) :
                    indexPosition - this.data.size() >= this
                        .getFootCount() ? loadMoreLayoutRes : footLayoutConfigs.get(indexPosition - this.data.size()).getLayout();

            }
        } else {
            if (this.headerEnabled && position < this.getHeadCount()) {
                return this.headLayoutConfigs.get(position).getLayout();
            } else {
                if (this.headerEnabled) {
                    position -= this.getHeadCount();
                }
                if (position == 0) {
                    return emptyState ? completeLayoutRes : defaultLayoutRes;
                } else {
                    --position;
                    if (this.footerEnabled && position < this.getFootCount()) {
                        return this.footLayoutConfigs.get(position).getLayout();
                    } else {
                        return emptyState ? completeLayoutRes : defaultLayoutRes;
                    }
                }
            }

        }
    }

    /**
     * In the list layout this is heads + data + foots + one load-more row when active: 2 + 5 + 1 +
     * 1 = 9. In the placeholder layout it is the enabled heads + enabled foots + 1: with the
     * header on, the footer off and 2 heads it is 3.
     */
    @Override
    public int getItemCount() {
        return !emptyState &&
                !data.isEmpty() ? this.getHeadCount() + this.data.size() + this
                .getFootCount() + (this.hasLoadMore()?1:0) : (headerEnabled ? this.getHeadCount() : 0) + (footerEnabled ? this
            .getFootCount() : 0) + 1;
    }

    /**
     * Stores the RecyclerView for the deferred notifications. The span lookup is installed only if
     * a GridLayoutManager is already set at attach time, so the layout manager must be assigned
     * before the adapter. The lookup replaces any lookup set earlier.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Mirrors `onHolderAttachedToWindow` for grids. Heads and foots use their config
            // through `computeSpanSize`, and the load-more and placeholder rows take the full span
            // count. Data items that implement `Item` are clamped by the same rule as
            // `computeSpanSize`; other data items take one span.
            @Override
            public int getSpanSize(int position) {
                LoadMoreHeaderFooterAdapter<T> adapter = LoadMoreHeaderFooterAdapter.this;
                if (!adapter.isEmptyState() && !adapter.getData().isEmpty()) {
                    if (position < adapter.getHeadCount()) {
                        LayoutConfig config = (LayoutConfig) getHeadLayoutConfigs(adapter).get(position);
                        return spanSizeOf(adapter, config, gridLayoutManager);
                    }
                    int footIndex = position - (adapter.getHeadCount() + adapter.getData().size());
                    if (footIndex < 0 || footIndex >= adapter.getFootCount()) {
                        if (footIndex >= adapter.getFootCount()) {
                            return gridLayoutManager.getSpanCount();
                        }
                        T item = adapter.getItem(position);
                        if (item instanceof Item) {
                            Item spanItem = (Item) item;
                            int spanSize = spanItem.getSpanSize();
                            if (1 <= spanSize && gridLayoutManager.getSpanCount() > spanSize) {
                                return spanItem.getSpanSize();
                            }
                            if (spanItem.getSpanSize() <= 0) {
                                return 1;
                            }
                            return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    }
                    LayoutConfig config = (LayoutConfig) getFootLayoutConfigs(adapter).get(footIndex);
                    return spanSizeOf(adapter, config, gridLayoutManager);
                }
                if (adapter.isHeaderEnabled() && position < adapter.getHeadCount()) {
                    LayoutConfig config = (LayoutConfig) getHeadLayoutConfigs(adapter).get(position);
                    return spanSizeOf(adapter, config, gridLayoutManager);
                }
                if (adapter.isFooterEnabled()) {
                    int footIndex = position - (adapter.isHeaderEnabled() ? 1 + adapter.getHeadCount() : 1);
                    if (footIndex >= 0 && footIndex < adapter.getFootCount()) {
                        LayoutConfig config = (LayoutConfig) getFootLayoutConfigs(adapter).get(footIndex);
                        return spanSizeOf(adapter, config, gridLayoutManager);
                    }
                }
                return gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    /**
     * Once the reference is cleared, the `*Safely` methods notify immediately instead of checking
     * for a layout pass.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderAttachedToWindow((BindingViewHolder) holder);
    }

    /**
     * Rebinds the last row, which is the load-more row when it is active, so it shows the no-more
     * state. A later add or `setData` returns the state to `LOADING`.
     */
    public final void loadCompleted() {
        this.loadState = LoadState.LOAD_COMPLETED;
        this.loadMoreTriggered = false;
        if (this.hasLoadMore()) {
            this.changeItemSafely(this.getItemCount() - 1, null);
        }

    }

    /**
     * After this, the load-more row shows the failed state until tapped or until data is added or
     * set, and either of these resumes loading.
     */
    public final void loadFailed() {
        this.loadState = LoadState.LOAD_FAILED;
        this.loadMoreTriggered = false;
        if (this.hasLoadMore()) {
            this.changeItemSafely(this.getItemCount() - 1, null);
        }

    }

    /**
     * Wraps a Kotlin lambda as the load-more listener; setting a listener this way also makes
     * `hasLoadMore` true once the enabled flag is set.
     */
    public final void setOnLoadMoreAction(final Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.invoke();
            }
        };
    }

    /**
     * Replaces any listener set through `setOnItemClickListener`, because both write the same
     * field.
     */
    public final void setOnItemClickAction(final Function2<? super View, ? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                listener.invoke(view, position);
            }
        };
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Gives Kotlin-style static access for replacing the default layout provider used by adapters
     * created later.
     */
    public static final class Companion {

        private Companion() {
        }

        public final void setLayoutProvider(LoadingViewProvider provider) {
            Intrinsics.checkParameterIsNotNull(provider, "<set-?>");
            LoadMoreHeaderFooterAdapter.setDefaultLayoutProvider(provider);
        }
    }

    /**
     * Forwards list updates to the adapter, shifted by the number of head layouts.
     */
    public final class AdapterUpdateCallback implements ListUpdateCallback {

        /**
         * Adding the head count turns a data index into an adapter position; this assumes the list
         * layout, where heads always lead.
         */
        @Override
        public void onChanged(int position, int count, Object payload) {
            int headCount = LoadMoreHeaderFooterAdapter.this.getHeadCount();
            LoadMoreHeaderFooterAdapter.this.changeItemRangeSafely(position + headCount, count, null);
        }

        @Override
        public void onInserted(int position, int count) {
            int headCount = LoadMoreHeaderFooterAdapter.this.getHeadCount();
            LoadMoreHeaderFooterAdapter.this.insertItemRangeSafely(position + headCount, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            int headCount = LoadMoreHeaderFooterAdapter.this.getHeadCount();
            LoadMoreHeaderFooterAdapter.this.moveItemSafely(fromPosition + headCount, toPosition + headCount);
        }

        @Override
        public void onRemoved(int position, int count) {
            int headCount = LoadMoreHeaderFooterAdapter.this.getHeadCount();
            LoadMoreHeaderFooterAdapter.this.removeItemRangeSafely(position + headCount, count);
        }
    }

    /**
     * Diffs a submitted list against the current data on the adapter's executor and applies it on
     * the main thread. Moves from empty to non-empty, or back, are handled directly on the calling
     * thread instead.
     */
    public final class AsyncDiffHelper {

        /**
         * Only the diff callback of this config is used; it compares items and builds change
         * payloads during the diff.
         */
        private final AsyncDifferConfig<T> config;
        /**
         * Increases with every submission that is not the adapter's own list; a diff result is
         * applied only if no newer submission came after it.
         */
        private int version;
        private final LoadMoreHeaderFooterAdapter<T>.AdapterUpdateCallback callback;

        public AsyncDiffHelper(DiffUtil.ItemCallback<T> diffCallback) {
            Intrinsics.checkParameterIsNotNull(diffCallback, "diffCallback");
            AsyncDifferConfig<T> config = new AsyncDifferConfig.Builder<>(diffCallback).build();
            Intrinsics.checkExpressionValueIsNotNull(config, "AsyncDifferConfig.Builder(diffCallback).build()");
            this.config = config;
            this.callback = new AdapterUpdateCallback();
        }

        /**
         * Expected to be called on the main thread, since the empty and clearing branches change
         * the data and notify directly. A diff that is not applied leaves the old data shown.
         */
        public final void submitList(final List<? extends T> newList) {
            // Handing back the adapter's own list changes nothing.
            if (LoadMoreHeaderFooterAdapter.this.getData() != newList) {
                // a newer submission makes pending diff results stale
                this.version++;
                final int currentVersion = this.version;

                int updates;
                // Submitting null clears the data; it is skipped when the data is already empty.
                if (newList == null) {
                    if (LoadMoreHeaderFooterAdapter.this.getData().isEmpty()) {
                        return;
                    }

                    // Clearing the data switches to the empty layout. The first slot after the
                    // shown heads is reused as the placeholder, and every other head, data, foot
                    // and load-more slot that disappears is removed. For example, with the header on and
                    // the footer off, 2 heads, 5 items and 1 foot: change position 2, then remove
                    // 5 from position 3, leaving 8 - 5 = 3 slots.
                    updates = LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() ? LoadMoreHeaderFooterAdapter.this.getHeadCount() : 0;
                    int removeCount;
                    if (!LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() && !LoadMoreHeaderFooterAdapter.this.isFooterEnabled()) {
                        removeCount = LoadMoreHeaderFooterAdapter.this.getData().size() + LoadMoreHeaderFooterAdapter.this.getHeadCount() + LoadMoreHeaderFooterAdapter.this.getFootCount();
                    } else if (LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() && LoadMoreHeaderFooterAdapter.this.isFooterEnabled()) {
                        removeCount = LoadMoreHeaderFooterAdapter.this.getData().size();
                    } else {
                        removeCount = LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() ? LoadMoreHeaderFooterAdapter.this.getData().size() + LoadMoreHeaderFooterAdapter.this.getFootCount() : LoadMoreHeaderFooterAdapter.this.getData().size() + LoadMoreHeaderFooterAdapter.this.getHeadCount();
                    }

                    // The load-more row is counted only while `hasLoadMore` holds, matching the
                    // row count before clearing.
                    int removeItemsCount = removeCount + (LoadMoreHeaderFooterAdapter.this.hasLoadMore() ? 1 : 0);
                    LoadMoreHeaderFooterAdapter.this.getData().clear();
                    LoadMoreHeaderFooterAdapter.this.changeItemSafely(updates, null);
                    // With only the placeholder row left to account for, there is nothing to
                    // remove.
                    if (removeItemsCount - 1 > 0) {
                        LoadMoreHeaderFooterAdapter.this.removeItemRangeSafely(updates + 1, removeItemsCount - 1);
                    }

                } else {
                    int previousStart;
                    // Both lists empty means no change, so nothing is notified.
                    if (LoadMoreHeaderFooterAdapter.this.getData().isEmpty()) {
                        if (newList.isEmpty()) {
                            return;
                        }

                        // This mirrors the null branch. The placeholder slot becomes the first new
                        // row and the rest, the load-more slot too, are inserted after it. For
                        // example, with the header on and the footer off, 2 heads, 1 foot and 3
                        // new items: change position 2, then insert 3 from position 3, going from
                        // 3 slots to 6.
                        updates = LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() ? LoadMoreHeaderFooterAdapter.this.getHeadCount() : 0;
                        if (!LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() && !LoadMoreHeaderFooterAdapter.this.isFooterEnabled()) {
                            previousStart = newList.size() + LoadMoreHeaderFooterAdapter.this.getHeadCount() + LoadMoreHeaderFooterAdapter.this.getFootCount();
                        } else if (LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() && LoadMoreHeaderFooterAdapter.this.isFooterEnabled()) {
                            previousStart = newList.size();
                        } else {
                            previousStart = LoadMoreHeaderFooterAdapter.this.isHeaderEnabled() ? newList.size() + LoadMoreHeaderFooterAdapter.this.getFootCount() : newList.size() + LoadMoreHeaderFooterAdapter.this.getHeadCount();
                        }

                        // Uses the same counting as the null branch, but adds the load-more row
                        // that appears once the data is no longer empty.
                        int newItemCount = previousStart + (LoadMoreHeaderFooterAdapter.this.hasLoadMore() ? 1 : 0);
                        LoadMoreHeaderFooterAdapter.this.getData().addAll(newList);
                        LoadMoreHeaderFooterAdapter.this.changeItemSafely(updates, null);
                        if (newItemCount - 1 > 0) {
                            LoadMoreHeaderFooterAdapter.this.insertItemRangeSafely(updates + 1, newItemCount - 1);
                        }

                    } else {
                        // Diffs a snapshot of the old rows, so the background thread reads a fixed
                        // list while the main thread may keep using the data.
                        final ArrayList<T> oldList = new ArrayList<>(LoadMoreHeaderFooterAdapter.this.getData());
                        LoadMoreHeaderFooterAdapter.getExecutor(LoadMoreHeaderFooterAdapter.this).execute(new Runnable() {
                            public final void run() {
                                // Index callbacks compare the snapshot against `newList` on the
                                // worker thread.
                                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {

                                    public int getOldListSize() {
                                        return oldList.size();
                                    }

                                    public int getNewListSize() {
                                        return newList.size();
                                    }

                                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                                        return AsyncDiffHelper.this.config.getDiffCallback().areItemsTheSame(oldList
                                                .get(oldItemPosition), newList.get
                                            (newItemPosition));
                                    }

                                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                                        return AsyncDiffHelper.this.config.getDiffCallback().areContentsTheSame(oldList
                                                .get(oldItemPosition), newList.get
                                            (newItemPosition));
                                    }

                                    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                                        return AsyncDiffHelper.this.config.getDiffCallback().getChangePayload(oldList
                                                .get(oldItemPosition), newList.get
                                            (newItemPosition));
                                    }
                                });
                                // Applies the result on the main thread, where the data and the
                                // notifications are changed.
                                LoadMoreHeaderFooterAdapter.getMainHandler(LoadMoreHeaderFooterAdapter.this).post(new Runnable() {

                                    public final void run() {
                                        // Only the latest submission is applied; earlier results
                                        // that reach the main thread later are dropped.
                                        if (currentVersion == AsyncDiffHelper.this.version) {
                                            // If the data changed while the diff ran, the whole
                                            // list is refreshed instead.
                                            boolean unchanged = LoadMoreHeaderFooterAdapter.this.getData().equals(oldList);
                                            LoadMoreHeaderFooterAdapter.this.getData().clear();
                                            LoadMoreHeaderFooterAdapter.this.getData().addAll(newList);
                                            if (!unchanged) {
                                                LoadMoreHeaderFooterAdapter.this.refreshSafely();
                                                return;
                                            }
                                            // Positions are shifted past the heads by
                                            // `AdapterUpdateCallback` before the RecyclerView is
                                            // notified.
                                            result.dispatchUpdatesTo((ListUpdateCallback) AsyncDiffHelper.this.callback);
                                            // The load-more row is rebound so it shows the
                                            // `LOADING` state that `setData` set.
                                            if (LoadMoreHeaderFooterAdapter.this.hasLoadMore()) {
                                                LoadMoreHeaderFooterAdapter.this.changeItemSafely(LoadMoreHeaderFooterAdapter.this.getItemCount() - 1, null);
                                            }
                                        }

                                    }
                                });
                            }
                        });
                    }

                }
            }
        }
    }
}
