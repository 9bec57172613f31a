/*
 * A dialog fragment that shows the loading layout inside a styled AlertDialog. It records whether
 * it is up in the showing flag and runs an optional dismiss callback. showDialog sets the flag
 * after calling show, and both dismiss paths clear it and call the callback.
 */
package cn.garvadex.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import cn.garvadex.health.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class LoadingDialog extends DialogFragment {

  public static final Companion Companion = new Companion(null);

  /**
   * Called on dismiss when not null.
   */
  private Function0<Unit> dismissCallback;

  private boolean showing;

  private HashMap viewCache;

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = null;
    Context context = getContext();
    // Without a context the fragment is not attached and no builder can be made. An exception is
    // thrown through sneakyThrow instead.
    if (context != null) {
      builder = new AlertDialog.Builder(context, R.style.loading_style);
    } else {
      try {
        throw (Throwable) (new Exception("还没加入到Activity"));
      } catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    }

    // The dialog's own dismiss listener does the same work as onDismiss below: it runs the
    // callback and resets showing.
    builder
        .setView(R.layout.dialog_loading)
        .setCancelable(true)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          public final void onDismiss(DialogInterface it) {
            Function0<Unit> callback = dismissCallback;
            if (callback != null) {
              callback.invoke();
            }

            showing = false;
          }
        });

    return builder.create();
  }

  // 不声明受检异常而重新抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Uses the fixed tag "LoadingDialog". showing becomes true right after show() commits the
   * fragment transaction.
   */
  public final void showDialog(FragmentManager fragmentManager) {
    this.show(fragmentManager, "LoadingDialog");
    this.showing = true;
  }

  public final boolean isShowing() {
    return showing;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    Function0<Unit> callback = this.dismissCallback;
    if (callback != null) {
      callback.invoke();
    }

    this.showing = false;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }
}
