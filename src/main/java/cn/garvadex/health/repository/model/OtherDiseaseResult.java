/*
 * Declares a list cell that only selects the item_others_disease layout. Its convert binds
 * nothing, so every instance renders the same, and span behaviour comes from the Item interface
 * defaults.
 */
package cn.garvadex.health.repository.model;

import kotlin.jvm.internal.Intrinsics;

import cn.garvadex.health.R;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;

public final class OtherDiseaseResult implements Item {
    @Override
    public int getLayoutRes() {
        return R.layout.item_others_disease;
    }

    @Override
    public void convert(BindingViewHolder holder) {
        // The holder is null-checked but left untouched, so the layout shows only its static
        // content.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    @Override
    public boolean isFullSpan() {
        return Item.DefaultImpls.isFullSpan(this);
    }

    @Override
    public int getSpanSize() {
        return Item.DefaultImpls.getSpanSize(this);
    }
}
