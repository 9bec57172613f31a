/*
 * Shows up to nine picked photo paths as picture rows between a fixed header layout and a fixed
 * footer layout. While fewer than nine are shown, one "add picture" row follows them. setPhotos
 * rebuilds the whole row list from a fresh copy of the paths and passes it to setData, where
 * PictureDiffCallback decides which rows changed. An optional listener set through
 * setOnBindListener runs each time onItemViewCreated is called, before the close and type views
 * are made clickable.
 */
package cn.garvadex.health.ui.contribution;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.garvadex.health.util.ItemBindListener;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.ItemAdapter;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ContributionPictureAdapter extends ItemAdapter {
    /**
     * Holds every path passed to setPhotos, including paths beyond the ninth. getPhotoPaths
     * returns this live list, so a caller that edits it changes the stored paths without
     * refreshing the rows.
     */
    private final List<String> photoPaths = new ArrayList<>();
    /**
     * The same add item is appended on every rebuild, and PictureDiffCallback treats any two add
     * items as the same row anyway.
     */
    private final ItemAddPicture addPictureItem = new ItemAddPicture(0, 1, null);
    private ItemBindListener bindListener;

    public ContributionPictureAdapter() {
        // Header and footer layouts are registered once, when the adapter is constructed, before
        // any data is set.
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(this, R.layout.item_contribution_head, false, 3, 2, null);
        LoadMoreHeaderFooterAdapter.addFootLayout$default(this, R.layout.item_contribution_foot, false, 3, 2, null);
        setDiffCallback((DiffUtil.ItemCallback) new PictureDiffCallback());
    }

    public final List<String> getPhotoPaths() {
        return photoPaths;
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ItemBindListener itemBindListener = bindListener;
        if (itemBindListener != null) {
            itemBindListener.onBind(holder, i);
        }
        // After the listener has bound the holder, this marks the close button and both type
        // labels as clickable.
        BindingViewHolder.setClickable$default(BindingViewHolder.setClickable$default(BindingViewHolder.setClickable$default(holder, R.id.iv_close, false, 2, null), R.id.tv_crop_type, false, 2, null), R.id.tv_disease_type, false, 2, null);
    }

    public final void setPhotos(List<String> list) {
        // A null list clears all paths, which leaves only the add item on screen.
        photoPaths.clear();
        if (list != null) {
            photoPaths.addAll(list);
        }
        // Below the limit of nine pictures an extra "add picture" item is appended
        if (photoPaths.size() < 9) {
            // Example: three paths become three ItemPicture rows plus the add item, four rows in
            // all.
            Iterable iterable = photoPaths;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object next : iterable) {
                String str = (String) next;
                arrayList.add(new ItemPicture(str, 0, false, 6, null));
            }
            List list2 = (List) arrayList;
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(list2);
            arrayList2.add(addPictureItem);
            setData(arrayList2);
            return;
        }
        // With nine or more paths, only the first nine become rows and no add item is shown. With
        // twelve paths, the paths at indices nine to eleven stay in photoPaths but are not
        // displayed.
        Iterable limited = photoPaths.subList(0, 9);
        Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(limited, 10));
        for (Object next2 : limited) {
            arrayList3.add(new ItemPicture((String) next2, 0, false, 6, null));
        }
        setData((List) arrayList3);
    }

    public final void setOnBindListener(ItemBindListener itemBindListener) {
        bindListener = itemBindListener;
    }
}
