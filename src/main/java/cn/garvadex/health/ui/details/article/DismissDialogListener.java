/*
 * A dialog button listener that only dismisses its dialog. Its single INSTANCE is the cancel
 * button of the fragment's comment confirmation dialog.
 */
package cn.garvadex.health.ui.details.article;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    INSTANCE = new DismissDialogListener();
  }
}
