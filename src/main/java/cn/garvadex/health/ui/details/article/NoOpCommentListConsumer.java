/*
 * A callback that takes a list of comments and ignores it. Its single INSTANCE fills the first
 * StatusObserver slot for the fragment's comment-page results, whose other callbacks handle the
 * page list and error messages.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NoOpCommentListConsumer extends Lambda implements Function1 {
  public static final NoOpCommentListConsumer INSTANCE;

  @Override
  public Object invoke(Object value) {
    this.invoke((List) value);
    return Unit.INSTANCE;
  }

  public final void invoke(List comments) {
  }

  NoOpCommentListConsumer() {
    super(1);
  }

  static {
    INSTANCE = new NoOpCommentListConsumer();
  }
}
