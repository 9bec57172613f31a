package cn.melsalin.adapter;

/**
 * An adapter of {@link Item}s: each row is inflated from the item's own layout and bound by the
 * item itself.
 */
public class ItemAdapter extends LoadMoreHeaderFooterAdapter<Item> {

    @Override
    public int getItemLayoutRes(int position) {
        return getData().get(position).getLayoutRes();
    }

    @Override
    public void bindItem(BindingViewHolder holder, Item data, int position) {
        data.convert(holder);
    }
}
