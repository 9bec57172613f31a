/*
 * Shows or hides the soft keyboard through InputMethodManager, for an Activity's focused view or
 * for a given EditText.
 */
@file:JvmName("KeyboardUtilKt")

package cn.garvadex.health.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 隐藏键盘
 *
 * @receiver Activity
 */
fun Activity.hideKeyboard() {
    // With no focused view, a new unattached View stands in to supply the token.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun EditText.showKeyboard() {

    // Focus is enabled first so that requestFocus can succeed and showSoftInput has a target.
    isFocusable = true
    isFocusableInTouchMode = true
    // 请求获得焦点
    requestFocus()
    // 获取系统的inputMethodManage对象
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        showSoftInput(this@showKeyboard, 0)
    }
}
