/*
 * Adapts a Kotlin no-argument lambda to AutoHideEditText.OnUpListener and calls it on each onUp.
 */
package cn.garvadex.health.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpAdapter implements AutoHideEditText.OnUpListener {
  final Function0<Unit> listener;

  UpAdapter(Function0<Unit> listener) {
    this.listener = listener;
  }

  @Override
  public void onUp() {
    this.listener.invoke();
  }

}
