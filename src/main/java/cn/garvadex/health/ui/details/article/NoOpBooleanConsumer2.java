/*
 * A callback that takes a Boolean result and does nothing. Its single INSTANCE is the
 * StatusObserver callback for the like request sent by the fragment's agree, so the reply changes
 * nothing on screen.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanConsumer2 extends Lambda implements Function1 {
  public static final NoOpBooleanConsumer2 INSTANCE;

  @Override
  public Object invoke(Object value) {
    this.invoke((Boolean) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Boolean result) {
  }

  NoOpBooleanConsumer2() {
    super(1);
  }

  static {
    INSTANCE = new NoOpBooleanConsumer2();
  }
}
