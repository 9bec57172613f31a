/*
 * Handles clicks inside the details list adapter. A click on the switch icon toggles that row's
 * expanded state, a click on the other-result footer opens a disease list dialog seeded with the
 * view model's selected crop id, and clicks on any other view are ignored.
 */
package cn.garvadex.health.ui.details.condition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.diagnosis.details.DiseaseDetailsAdapter;

final class OtherResultClickListener extends Lambda implements Function2 {
    final DiseaseDetailsAdapter adapter;
    final DetailsConditionFragment fragment;

    OtherResultClickListener(final DiseaseDetailsAdapter adapter, final DetailsConditionFragment fragment) {
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view, Object position) {
        // The position arrives boxed as a Number and is unboxed to an int before dispatch.
        this.invoke((View) view, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View v, int position) {
        if (v.getId() == R.id.iv_switch) {
            adapter.toggleExpanded(position);
        } else if (v.getId() == R.id.tv_other_result) {
            // Reading the view model goes through the fragment's lazy getter, which creates it if
            // needed. selectedId is still 0 until a Distinguish with a crop id has reached the
            // yourPics mediator.
            DiseaseListFragment dialog = DiseaseListFragment.Companion.newInstance(DetailsConditionFragment.access$getViewModel$p(fragment).getSelectedId(), 0);
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            dialog.show(fragmentManager, "选择病害");
        }
    }
}
