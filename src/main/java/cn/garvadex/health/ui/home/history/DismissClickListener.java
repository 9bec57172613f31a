/*
 * Stateless listener that only dismisses its dialog; the single INSTANCE serves as the delete
 * dialog's cancel action.
 */
package cn.garvadex.health.ui.home.history;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
