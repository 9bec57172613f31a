/*
 * Describes the "add picture" cell of an adapter list as an Item bound to the item_add_picture
 * layout. On binding, convert pushes the single diff value into the view holder under binding id
 * 27, the same id ItemPicture uses for its diff. Span behaviour comes entirely from the Item
 * interface defaults. The mask constructor fills in a default diff when bit 0 is set.
 */
package cn.garvadex.health.repository.model;

import kotlin.jvm.internal.Intrinsics;

import cn.garvadex.health.R;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;

public final class ItemAddPicture implements Item {
    private final int diff;

    @Override
    public int getLayoutRes() {
        return R.layout.item_add_picture;
    }

    @Override
    public void convert(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The int is boxed because setVariable takes an object value.
        holder.setVariable(27, Integer.valueOf(this.diff));
    }

    @Override
    public boolean isFullSpan() {
        // Uses the Item interface's default span logic, so this cell has no span behaviour of its
        // own.
        return Item.DefaultImpls.isFullSpan(this);
    }

    @Override
    public int getSpanSize() {
        return Item.DefaultImpls.getSpanSize(this);
    }

    public final int getDiff() {
        return this.diff;
    }

    public ItemAddPicture(int diff) {
        this.diff = diff;
    }

    /**
     * Passes mask 1, so bit 0 is set and the ignored 0 is replaced. The result is diff 48.
     */
    public ItemAddPicture() {
        this(0, 1, null);
    }

    // Default-argument constructor: bit 0 of mask selects the default diff of 48
    public ItemAddPicture(int diff, int mask, Object marker) {
        this((mask & 1) != 0 ? 48 : diff);
    }
}
