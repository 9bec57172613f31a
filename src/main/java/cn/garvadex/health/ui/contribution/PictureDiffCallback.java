/*
 * Tells DiffUtil how rows of the picture list compare. Two ItemPicture rows match when their URLs
 * are equal, any two ItemAddPicture rows match, and every other pair falls back to equals.
 * Identity and content use the same rule, so a picture row with an unchanged URL is not reported
 * as changed even if its other fields differ.
 */
package cn.garvadex.health.ui.contribution;

import kotlin.jvm.internal.Intrinsics;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.melsalin.adapter.Item;

public final class PictureDiffCallback extends DiffUtil.ItemCallback {
    PictureDiffCallback() {
    }

    public boolean isSameItem(Item item, Item item2) {
        Intrinsics.checkParameterIsNotNull(item, "item1");
        Intrinsics.checkParameterIsNotNull(item2, "item2");
        // The URL comparison handles null, so two pictures that both have a null URL count as the
        // same row.
        if ((item instanceof ItemPicture) && (item2 instanceof ItemPicture)) {
            return Intrinsics.areEqual((Object) ((ItemPicture) item).getUrl(), (Object) ((ItemPicture) item2).getUrl());
        } else if ((item instanceof ItemAddPicture) && (item2 instanceof ItemAddPicture)) {
            return true;
        } else {
            // Mixed pairs, such as a picture and an add item, land here and are compared with
            // equals.
            return Intrinsics.areEqual(item, item2);
        }
    }

    @Override
    public boolean areContentsTheSame(Object o, Object o1) {
        // DiffUtil asks about contents only for pairs already judged to be the same item, and the
        // rules are identical, so those pairs come back true here.
        return isSameContent((Item) o, (Item) o1);
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o1) {
        return isSameItem((Item) o, (Item) o1);
    }

    public boolean isSameContent(Item item, Item item2) {
        Intrinsics.checkParameterIsNotNull(item, "item1");
        Intrinsics.checkParameterIsNotNull(item2, "item2");
        if ((item instanceof ItemPicture) && (item2 instanceof ItemPicture)) {
            return Intrinsics.areEqual((Object) ((ItemPicture) item).getUrl(), (Object) ((ItemPicture) item2).getUrl());
        } else if ((item instanceof ItemAddPicture) && (item2 instanceof ItemAddPicture)) {
            return true;
        } else {
            return Intrinsics.areEqual(item, item2);
        }
    }
}
