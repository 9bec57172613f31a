/*
 * An AppCompatEditText that turns a back-key press into a callback and passes each text change to
 * a Kotlin lambda. Both lambdas are wrapped in UpAdapter and TextChangedAdapter and stored in
 * fields that the overridden hooks check. While no listener is set, key and text events behave as
 * in the base class.
 */
package cn.garvadex.health.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

import cn.garvadex.health.util.CommonUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 改进的EditText
 */
public final class AutoHideEditText extends AppCompatEditText {
  public AutoHideEditText(Context context) {
    super(context);
  }

  public AutoHideEditText(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public AutoHideEditText(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
  }

  /**
   * Back is caught before the input method sees it, but only while an up-listener is set. Both the
   * down and up events are consumed by returning true, yet the listener runs only on ACTION_UP, so
   * it fires once per press. Any other key, or back with no listener, goes to the base class.
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      CommonUtilKt.logDebug("键盘向下");
      if (upListener != null) {
        if (event.getAction() == KeyEvent.ACTION_UP) upListener.onUp();
        return true;
      }
    }
    CommonUtilKt.logDebug("键盘Code:" + keyCode);
    return super.onKeyPreIme(keyCode, event);
  }

  private OnUpListener upListener;

  public final void setOnUpListener(Function0<Unit> listener) {
    this.upListener = new UpAdapter(listener);
  }

  private OnTextChangedListener textChangedListener;

  /**
   * The listener gets the whole current text, not the changed range, and runs before the base
   * class handles the change.
   */
  @Override
  protected void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    if (textChangedListener != null)
      textChangedListener.onTextChanged(charSequence);
    super.onTextChanged(charSequence, i, i2, i3);
  }

  public interface OnUpListener {
    void onUp();
  }

  public interface OnTextChangedListener {
    void onTextChanged(CharSequence charSequence);
  }

  /**
   * Replaces any earlier listener and calls the lambda at once with the current text, so the
   * caller gets the starting value without waiting for an edit.
   */
  public final void setOnTextChangedListener(Function1<? super CharSequence, Unit> listener) {
    textChangedListener = new TextChangedAdapter(listener);
    listener.invoke(getText());
  }
}
