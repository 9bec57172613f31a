/*
 * A callback that takes a Boolean result and does nothing. Its single INSTANCE is the
 * StatusObserver callback for the unlike request sent by the fragment's oppose, so the reply
 * changes nothing on screen.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanConsumer extends Lambda implements Function1 {
  public static final NoOpBooleanConsumer INSTANCE;

  @Override
  public Object invoke(Object value) {
    this.invoke((Boolean) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Boolean result) {
  }

  NoOpBooleanConsumer() {
    super(1);
  }

  static {
    INSTANCE = new NoOpBooleanConsumer();
  }
}
