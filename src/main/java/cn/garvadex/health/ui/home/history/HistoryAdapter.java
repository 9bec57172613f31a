/*
 * Shows a load-more list of past Distinguish records, each drawn with the item_history layout. The
 * diff callback lets list updates redraw only the rows that changed, and the more icon in each row
 * is made clickable once, when its view is created.
 */
package cn.garvadex.health.ui.home.history;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.Distinguish;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends LoadMoreHeaderFooterAdapter<Distinguish> {
    public HistoryAdapter() {
        setLoadMoreEnabled(true);
        // Two records are the same row when their ids match. Their contents match only when id,
        // picture, crop name, create time, title and content are all equal, so a change in any of
        // these redraws that row.
        setDiffCallback(new DiffUtil.ItemCallback<Distinguish>() {
            @Override
            public boolean areItemsTheSame(Distinguish oldItem, Distinguish newItem) {
                return oldItem.getDistinguish_id() == newItem.getDistinguish_id();
            }

            @Override
            public boolean areContentsTheSame(Distinguish oldItem, Distinguish newItem) {
                return oldItem.getDistinguish_id() == newItem.getDistinguish_id() &&
                        Intrinsics.areEqual((Object) oldItem.getYourpics(), (Object) newItem.getYourpics()) &&
                        Intrinsics.areEqual((Object) oldItem.getCrop_name(), (Object) newItem.getCrop_name()) &&
                        oldItem.getCreateTime() == newItem.getCreateTime() &&
                        Intrinsics.areEqual((Object) oldItem.getTitle(), (Object) newItem.getTitle()) &&
                        Intrinsics.areEqual((Object) oldItem.getContent(), (Object) newItem.getContent());
            }
        });
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int itemType) {
        // the flag argument is left at its default value
        BindingViewHolder.setClickable$default(holder, R.id.iv_more, false, 2, null);
    }

    @Override
    public void bindItem(BindingViewHolder holder, Distinguish data, int position) {
        // data binding variable ids of item_history
        holder
                .setVariable(102, data.getYourpics())
                .setVariable(24, data.getCrop_name())
                .setVariable(97, Long.valueOf(data.getCreateTime()))
                .setVariable(98, data.getTitle())
                .setVariable(21, data.getContent());
    }

    @Override
    public int getItemLayoutRes(int position) {
        // Every row uses this one layout, whatever its position.
        return R.layout.item_history;
    }
}
