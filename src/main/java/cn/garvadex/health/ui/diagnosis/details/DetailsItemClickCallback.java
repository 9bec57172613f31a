/*
 * Click handler for detail rows. It toggles an entry's expanded state in the shared adapter when
 * the switch icon is tapped and ignores clicks on any other view.
 */
package cn.garvadex.health.ui.diagnosis.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

final class DetailsItemClickCallback extends Lambda implements Function2 {
    final DiseaseDetailsAdapter adapter;

    DetailsItemClickCallback(DiseaseDetailsAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object view, Object position) {
        this.invoke((View) view, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View view, int position) {
        // Only the switch icon toggles the item
        if (view.getId() == cn.garvadex.health.R.id.iv_switch) {
            this.adapter.toggleExpanded(position);
        }

    }
}
