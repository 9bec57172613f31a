/*
 * Builds the picture grid for the online post screen as a list of items: a fixed header and footer
 * layout, one header picture, the chosen picture URLs and, while there is room, an add-picture
 * button. updatePictures copies the incoming URLs, rebuilds the item list from headImage and that
 * copy, and hands it to setData, where the diff callback decides which rows changed. Each view
 * gets its click targets when it is created, after any bind listener has run.
 */
package cn.garvadex.health.ui.online;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.garvadex.health.util.ItemBindListener;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OnlinePictureAdapter extends ItemAdapter {

    /**
     * 当前图片列表
     */
    private final List<String> pictures = new ArrayList<>();

    /**
     * 添加图片按钮项
     */
    private final ItemAddPicture addButton = new ItemAddPicture();

    /**
     * 头部图片地址
     */
    private String headImage = "";

    /**
     * 绑定视图时的额外回调
     */
    private ItemBindListener bindListener;

    public OnlinePictureAdapter() {
        super();
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(this, R.layout.item_online_head, false, 3, 2, null);
        LoadMoreHeaderFooterAdapter.addFootLayout$default(this, R.layout.item_online_foot, false, 3, 2, null);

        setHeaderEnabled(true);
        setFooterEnabled(true);

        // Pictures count as the same row when their URLs match, and any two add buttons are the
        // same row; other items fall back to equals. Contents use the same test, so a picture
        // whose URL is unchanged is never rebound.
        setDiffCallback(new DiffUtil.ItemCallback<Item>() {
            @Override
            public boolean areItemsTheSame(Item item1, Item item2) {
                if (item1 instanceof ItemPicture && item2 instanceof ItemPicture) {
                    return Intrinsics.areEqual(((ItemPicture) item1).getUrl(), (((ItemPicture) item2).getUrl()));
                } else if (item1 instanceof ItemAddPicture && item2 instanceof ItemAddPicture) {
                    return true;
                }
                return Intrinsics.areEqual(item1, item2);
            }

            @Override
            public boolean areContentsTheSame(Item item1, Item item2) {
                if (item1 instanceof ItemPicture && item2 instanceof ItemPicture) {
                    return Intrinsics.areEqual(((ItemPicture) item1).getUrl(), (((ItemPicture) item2).getUrl()));
                } else if (item1 instanceof ItemAddPicture && item2 instanceof ItemAddPicture) {
                    return true;
                }
                return Intrinsics.areEqual(item1, item2);
            }
        });
    }

    public final String getHeadImage() {
        return headImage;
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int viewType) {
        // The bind listener runs first, then the close icon and the crop and disease type labels
        // are made clickable on the holder.
        if (this.bindListener != null) {
            this.bindListener.onBind(holder, viewType);
        }
        BindingViewHolder.setClickable$default(BindingViewHolder.setClickable$default(BindingViewHolder.setClickable$default(holder, R.id.iv_close, false, 2, null)
                , R.id.tv_crop_type
                , false
                , 2
                , null)
                , R.id.tv_disease_type
                , false
                , 2
                , null);
    }

    public final void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    /**
     * 更新图片组数据
     * 首项为头部图片；不足 8 张时末尾追加添加按钮，
     * 否则只展示前 8 张图片。
     */
    public final void updatePictures(List<String> pics) {
        // Clearing and refilling keeps the same list instance, so a reference from getPictures
        // sees the new URLs, including any past the eighth that are not shown; a null argument
        // leaves it empty.
        pictures.clear();
        if (pics != null) {
            pictures.addAll(pics);
        }

        List<Item> items = new ArrayList<>();
        // The header picture is built from headImage as it stands now, so setHeadImage must be
        // called before this to change it.
        items.add(new ItemPicture(headImage, 0, true, 2, null));
        // Example: 3 URLs give the header, 3 pictures and the add button, 5 items; 8 or more give
        // the header and the first 8 pictures, 9 items, with no add button.
        if (pictures.size() < 8) {
            for (String url : pictures) {
                items.add(new ItemPicture(url, 0, false, 6, null));
            }
            items.add(addButton);
        } else {
            for (String url : pictures.subList(0, 8)) {
                items.add(new ItemPicture(url, 0, false, 6, null));
            }
        }
        setData(items);
    }

    public final List<String> getPictures() {
        return pictures;
    }

    public final void setOnBindListener(ItemBindListener listener) {
        this.bindListener = listener;
    }
}
