/*
 * Adapts a Kotlin (CharSequence) -> Unit lambda to AutoHideEditText.OnTextChangedListener by
 * passing each text straight to it. Its constructor is package-private.
 */
package cn.garvadex.health.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangedAdapter implements AutoHideEditText.OnTextChangedListener {
  final Function1<? super CharSequence, Unit> listener;

  TextChangedAdapter(Function1<? super CharSequence, Unit> listener) {
    this.listener = listener;
  }

  @Override
  public void onTextChanged(CharSequence charSequence) {
    this.listener.invoke(charSequence);
  }
}
