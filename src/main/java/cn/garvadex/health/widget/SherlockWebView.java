/*
 * A WebView that reports each setOverScrollMode call to an optional Kotlin lambda, after the base
 * class has applied the mode.
 */
package cn.garvadex.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SherlockWebView extends WebView {
  public SherlockWebView(Context context) {
    super(context);
  }

  public SherlockWebView(Context context,AttributeSet attributeSet) {
    super(context,attributeSet);
  }

  public SherlockWebView(Context context,AttributeSet attributeSet,int i) {
    super(context,attributeSet,i);
  }

  /**
   * The View constructor calls setOverScrollMode itself. The listener is still null then, so only
   * later calls reach it.
   */
  @Override public void setOverScrollMode(int mode) {
    super.setOverScrollMode(mode);
    if (overScrollModeListener != null) {
      overScrollModeListener.invoke();
    }
  }

  private Function0<Unit> overScrollModeListener;

  public final void setOverScrollModeListener(Function0<Unit> listener) {
    this.overScrollModeListener = listener;
  }
}
