package cn.garvadex.health.ui.database.disease;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.Disease;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

/**
 * Rows of a crop's diseases or pests: picture, name and description.
 */
public final class DatabaseDiseaseAdapter extends LoadMoreHeaderFooterAdapter<Disease> {

    @Override
    public int getItemLayoutRes(int type) {
        return R.layout.item_database_disease;
    }

    @Override
    public void bindItem(BindingViewHolder holder, Disease data, int position) {
        // 102 picture, 21 label (name), 98 description in the row's binding.
        holder.setVariable(102, data.getDiss_pics())
                .setVariable(21, data.getDiss_name())
                .setVariable(98, data.getDescribe());
    }
}
