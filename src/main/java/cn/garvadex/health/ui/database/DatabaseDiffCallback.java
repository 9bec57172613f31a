/*
 * Compares rows of the database list for DiffUtil, using equals alone for both item identity and
 * content.
 */
package cn.garvadex.health.ui.database;

import kotlin.jvm.internal.Intrinsics;

import android.support.v7.util.DiffUtil;

import cn.melsalin.adapter.Item;

public final class DatabaseDiffCallback extends DiffUtil.ItemCallback {
    DatabaseDiffCallback() {
    }

    /**
     * Any pair that equals rejects counts as a different row, so DiffUtil reports it as a removal
     * plus an insertion rather than as a change.
     */
    public boolean isItemSame(Item item, Item item2) {
        Intrinsics.checkParameterIsNotNull(item, "p0");
        Intrinsics.checkParameterIsNotNull(item2, "p1");
        return Intrinsics.areEqual(item, item2);
    }

    @Override
    public boolean areContentsTheSame(Object o, Object o1) {
        return isContentSame((Item) o, (Item) o1);
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o1) {
        return isItemSame((Item) o, (Item) o1);
    }

    /**
     * This is reached only for pairs that already passed isItemSame, so it repeats that same
     * equals check.
     */
    public boolean isContentSame(Item item, Item item2) {
        Intrinsics.checkParameterIsNotNull(item, "p0");
        Intrinsics.checkParameterIsNotNull(item2, "p1");
        return Intrinsics.areEqual(item, item2);
    }
}
