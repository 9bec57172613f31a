/*
 * Stateless dialog button listener, shared through INSTANCE, that only dismisses the dialog that
 * was clicked.
 */
package cn.garvadex.health.ui.settings;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
   public static final DismissListener INSTANCE = new DismissListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
