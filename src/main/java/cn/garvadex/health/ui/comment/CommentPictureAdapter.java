package cn.garvadex.health.ui.comment;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.garvadex.health.util.ItemBindListener;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the picture grid of a new comment: the text editor as head, the disease tag as
 * foot, the picked pictures between them and an "add picture" item below nine.
 */
public final class CommentPictureAdapter extends ItemAdapter {
    private final List<String> pictures = new ArrayList<>();
    private final ItemAddPicture addPictureItem = new ItemAddPicture(0, 1, null);
    private ItemBindListener bindListener;

    public CommentPictureAdapter() {
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(this, R.layout.item_add_comment_head, false, 3, 2, null);
        LoadMoreHeaderFooterAdapter.addFootLayout$default(this, R.layout.item_add_comment_foot, false, 3, 2, null);
        setDiffCallback(new DiffUtil.ItemCallback<Item>() {
            @Override
            public boolean areItemsTheSame(Item oldItem, Item newItem) {
                if (oldItem instanceof ItemPicture && newItem instanceof ItemPicture) {
                    return ((ItemPicture) oldItem).getUrl().equals(((ItemPicture) newItem).getUrl());
                }
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(Item oldItem, Item newItem) {
                return areItemsTheSame(oldItem, newItem);
            }
        });
    }

    /**
     * The paths shown, in order (the backing list itself).
     */
    public final Iterable<String> getPictures() {
        return pictures;
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int viewType) {
        if (bindListener != null) {
            bindListener.onBind(holder, viewType);
        }
        BindingViewHolder.setClickable$default(BindingViewHolder.setClickable$default(holder, R.id.iv_close, false, 2, null), R.id.tv_disease_type, false, 2, null);
    }

    /**
     * Replaces every path (null clears them); at most 9 are shown, with the add item below 9.
     */
    public final void updatePictures(ArrayList<String> list) {
        pictures.clear();
        if (list != null) {
            pictures.addAll(list.size() > 9 ? list.subList(0, 9) : list);
        }
        ArrayList<Item> items = new ArrayList<>();
        for (String path : pictures) {
            items.add(new ItemPicture(path, 0, false, 6, null));
        }
        if (pictures.size() < 9) {
            items.add(addPictureItem);
        }
        setData(items);
    }

    public final void setOnBindListener(ItemBindListener listener) {
        bindListener = listener;
    }
}
