/*
 * Describes one picture cell for an adapter list, bound to the item_picture layout. convert chains
 * three setVariable calls: url under id 102, diff under 27 and gone under 36. The mask constructor
 * lets callers omit diff and gone, filling in defaults.
 */
package cn.garvadex.health.repository.model;

import kotlin.jvm.internal.Intrinsics;

import cn.garvadex.health.R;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;

public final class ItemPicture implements Item {
    private final String url;
    private final int diff;
    /**
     * Boxed as a Boolean when bound; its effect on the view is decided by the layout.
     */
    private final boolean gone;

    @Override
    public int getLayoutRes() {
        return R.layout.item_picture;
    }

    @Override
    public void convert(BindingViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.setVariable(102, this.url).setVariable(27, Integer.valueOf(this.diff)).setVariable(36, Boolean.valueOf(this.gone));
    }

    @Override
    public boolean isFullSpan() {
        return Item.DefaultImpls.isFullSpan(this);
    }

    @Override
    public int getSpanSize() {
        return Item.DefaultImpls.getSpanSize(this);
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getDiff() {
        return this.diff;
    }

    public final boolean getGone() {
        return this.gone;
    }

    public ItemPicture(String url, int diff, boolean gone) {
        // A null url throws here, so the url binding is never given null from this class.
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
        this.diff = diff;
        this.gone = gone;
    }

    public ItemPicture(String url, int diff, boolean gone, int mask, Object marker) {
        // Bit 2 of mask replaces diff with 48 and bit 4 replaces gone with false. For example,
        // mask 6 with diff 10 and gone true gives diff 48 and gone false, while mask 0 keeps both
        // arguments.
        this(url, (mask & 2) != 0 ? 48 : diff, (mask & 4) != 0 ? false : gone);
    }
}
