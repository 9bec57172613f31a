/*
 * A dialog fragment that makes the user type the confirm word before an action runs.
 * onActivityCreated reads the PHONE_STATE argument, wires up the views and picks the tip text.
 * Each keystroke goes through setInputText, which stores the text and restyles the confirm button
 * through updateConfirmState. Pressing confirm dismisses the dialog and runs the ActionCallback
 * only when the typed text equals confirmText exactly; otherwise a hint toast is shown. onResume
 * sizes the window and centres it.
 */
package cn.garvadex.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.CommonUtilKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DoubleConfirmFragment extends DialogFragment {

  public static final Factory instance = new Factory(null);

  /**
   * The word the user must type; it is loaded from R.string.confirm in onActivityCreated.
   */
  private String confirmText = "";

  /**
   * Mirrors the edit field's content and is kept in step by the TextWatcher.
   */
  private String inputText = "";

  private ActionCallback confirmListener;

  // 参数 PHONE_STATE 的值
  private int phoneState;

  private View clearView;
  private View lineView;
  private TextView confirmView;
  private AppCompatEditText contentView;

  public static final class Factory {

    private Factory() {

    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so only
     * the cancel button or a matching confirm closes it. The state travels in the arguments
     * bundle, which Android keeps when it recreates the fragment.
     */
    public final DoubleConfirmFragment newInstance(int phoneConfirm) {
      DoubleConfirmFragment fragment = new DoubleConfirmFragment();
      fragment.setCancelable(false);
      fragment.setArguments(CommonUtilKt.bundleOf(new Pair[]{TuplesKt.to("PHONE_STATE", Integer.valueOf(phoneConfirm))}));
      return fragment;
    }
  }

  private HashMap viewCache;

  public final ActionCallback getConfirmListener() {
    return confirmListener;
  }

  public final void setConfirmListener(ActionCallback confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }


  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle args = getArguments();
    // With no arguments the state falls back to 0, which shows the phone tips.
    phoneState = args != null ? args.getInt("PHONE_STATE", 0) : 0;

    // This has to be set before setInputText("") below, so the first styling compares against the
    // real word.
    confirmText = getResources().getString(R.string.confirm);

    View view = this.getView();
    if (view != null) {
      view.findViewById(R.id.tv_cancel).
          setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
              dismiss();
            }
          });
      lineView = view.findViewById(R.id.line2);
      clearView = view.findViewById(R.id.iv_clear);
      contentView = view.findViewById(R.id.et_content);
      confirmView = view.findViewById(R.id.tv_confirm);
      contentView.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          setInputText(String.valueOf(charSequence));
        }

      });
      // 确认按钮
      confirmView.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          // The comparison is exact and case-sensitive; for example, a trailing space fails it.
          // The dialog is dismissed before the callback runs.
          if (Intrinsics.areEqual((Object) inputText, (Object) confirmText)) {
            dismiss();
            ActionCallback listener = getConfirmListener();
            if (listener != null) {
              listener.onClick();
            }
          } else {
            CommonUtilKt.showToast(R.string.hint_double_confirm);
          }
        }
      });
      clearView.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          // Setting null clears the field, which fires the TextWatcher; that resets inputText to
          // "" and hides the clear icon.
          contentView.setText(null);
        }
      });

      // Applies the unmatched styling and hides the clear icon before any typing, because the
      // watcher does not fire for the field's starting empty text.
      setInputText("");

      //视图及内容
      TextView tips = (TextView) view.findViewById(R.id.tv_tips);
      // States 0 and 4 both show the phone tips, 3 shows its own tip string, and any other value
      // keeps the layout's default text.
      switch (phoneState) {
        case 0:
          tips.setText(R.string.double_confirm_phone_tips);
          break;
        case 3:
          tips.setText(R.string.double_confirm_wechat_tips);
          break;
        case 4:
          tips.setText(R.string.double_confirm_phone_tips);
          break;
        default:
          break;
      }
    }
  }

  /**
   * @param inputText String
   */
  private void setInputText(String inputText) {
    this.inputText = inputText;

    updateConfirmState(inputText);
  }

  /**
   * @param inputText String
   */
  private void updateConfirmState(String inputText) {
    // A match gives white text on the accent colour and hides the divider line; anything else
    // gives accent text on the search background with the line shown. The clear icon shows only
    // when the text is non-empty.
    if (Intrinsics.areEqual((Object) inputText, (Object) confirmText)) {
      confirmView.setTextColor(ContextCompat.getColor(confirmView.getContext(), R.color.white));
      confirmView.setBackgroundColor(ContextCompat.getColor(confirmView.getContext(), R.color.accent));
      lineView.setVisibility(View.GONE);
    } else {
      confirmView.setTextColor(ContextCompat.getColor(confirmView.getContext(), R.color.accent));
      confirmView.setBackgroundColor(ContextCompat.getColor(confirmView.getContext(), R.color.search_bg));
      lineView.setVisibility(View.VISIBLE);
    }
    clearView.setVisibility(inputText.length() != 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  public void onResume() {
    super.onResume();
    Dialog dialog = getDialog();
    // getDialog is null when the fragment is not shown as a dialog, and this check throws in that
    // case.
    Intrinsics.checkExpressionValueIsNotNull((Object) dialog, "dialog");
    Window window = dialog.getWindow();
    Context context = getContext();
    if (window != null && context != null) {
      // The width is the screen width minus 16 dp in total. For example, if dpToPx gives 48 px, a
      // 1080 px screen yields 1032 px.
      window.setLayout(CommonUtilKt.getScreenWidth(context)
          - CommonUtilKt.dpToPx(context, 16.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.CENTER);
    }

  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_double_confirm, container, false);
  }
}
