/*
 * Handles the confirm button of the delete dialog. It dismisses the dialog, asks the fragment's
 * view model to delete the record by its distinguish_id, and observes the returned status for the
 * fragment's view lifecycle. All three status callbacks call showLoading on the fragment, and the
 * third also shows the message it receives as a toast.
 */
package cn.garvadex.health.ui.home.history;

import android.content.DialogInterface;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

import kotlin.Unit;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    private final HistoryFragment fragment;
    private final Distinguish distinguish;

    DeleteClickListener(HistoryFragment fragment, Distinguish distinguish) {
        this.fragment = fragment;
        this.distinguish = distinguish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The observer is bound to getViewLifecycleOwner, so it stops receiving delete results
        // once the fragment's view is destroyed.
        HistoryFragment.viewModelOf(fragment).deleteRecord(distinguish.getDistinguish_id())
                .observe(fragment.getViewLifecycleOwner(), (android.arch.lifecycle.Observer) new StatusObserver<Boolean>(
                        (Boolean result) -> {
                            BaseFragment.showLoading$default(fragment, false, false, 3, null);
                            return Unit.INSTANCE;
                        },
                        (Boolean result) -> {
                            BaseFragment.showLoading$default(fragment, false, false, 2, null);
                            return Unit.INSTANCE;
                        },
                        (String message) -> {
                            BaseFragment.showLoading$default(fragment, false, false, 2, null);
                            CommonUtilKt.showToast(message);
                            return Unit.INSTANCE;
                        }));
    }
}
