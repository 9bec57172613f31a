/*
 * Top-level helpers shared across the app: screen size and dp conversion, package version lookup,
 * decimal truncation, Bundle building, one shared Toast, locale switching, KLog logging and
 * per-Activity density scaling. The density functions work as a set. adaptDensity rescales the
 * Activity and application DisplayMetrics so that a given number of dp spans the screen.
 * resetDensity copies the system metrics back, and showDialog runs a dialog between the two.
 * initToast must run before either showToast overload, because both use a lateinit Toast that is
 * set only there.
 */
@file:JvmName("CommonUtilKt")

package cn.garvadex.health.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.widget.Toast
import cn.garvadex.health.HealthApp
import com.a.klog.KLog
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 获取屏幕宽度，单位px
 *
 * @receiver Context
 * @return Int
 */
fun Context.getScreenWidth() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕高度，单位px
 *
 * @receiver Context
 * @return Int
 */
fun Context.getScreenHeight() = resources.displayMetrics.heightPixels

/**
 * 单位转换，dp转px
 *
 * @receiver Context
 * @param dpValue Float
 * @return Int
 */
fun Context.dpToPx(dpValue: Float): Int {
  val scale = resources.displayMetrics.density
  // Math.round gives the nearest whole pixel; for example, density 2.75 and 10dp give 27.5, which
  // rounds to 28.
  return Math.round(scale * dpValue)
}

/**
 * Exposed to Java as dpIntToPx; it converts the value and delegates to the Float version.
 */
@JvmName("dpIntToPx")
fun Context.dpToPx(dpValue: Int): Int = dpToPx(dpValue.toFloat())

/**
 * 获取版本名
 *
 * @receiver Context
 * @return String
 */
fun Context.getVersionName(): String {
  return try {
    // Flag 0 asks for no extra package details, since only the version fields are read.
    val packageInfo = packageManager.getPackageInfo(packageName, 0)

    packageInfo.versionName
  } catch (throwable: Throwable) {
    // Any failure is printed and swallowed, so callers get an empty string rather than an
    // exception.
    throwable.printStackTrace()
    ""
  }
}

/**
 * 获取版本代码，若是Android P 以上，调用longVersionCode,
 * 否则调用versionCode
 *
 * @receiver Context
 * @return Long
 */
fun Context.getVersionCode(): Long {
  return try {
    val packageInfo = packageManager.getPackageInfo(packageName, 0)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      packageInfo.longVersionCode
    }
    else {
      packageInfo.versionCode.toLong()
    }
  }
  catch (throwable: Throwable) {
    // Failures are printed and reported as -2 instead of being thrown.
    throwable.printStackTrace()
    -2L
  }
}

/**
 * 按指定的小数位数截取字符串
 *
 * @param num Float
 * @param scale Int
 * @return String
 */
fun formatDecimal(num: Float, scale: Int): String {
  // The string is truncated, not rounded: 3.14159f with scale 2 gives dotIndex 1, end 4 and the
  // result "3.14".
  val strNum = num.toString()
  val dotIndex = strNum.indexOf('.')

  // Float.toString writes a dot for ordinary numbers, so this is reached for strings such as NaN
  // or Infinity.
  if (dotIndex == -1) {
    return strNum
  }

  val end = dotIndex + scale + 1

  // If there are fewer digits than requested, the whole string comes back unpadded; for example,
  // 1.5f with scale 3 gives end 5, which exceeds length 3.
  if (end > strNum.length) {
    return strNum
  }

  return strNum.substring(0, end)
}

/**
 * Long 转 Date
 *
 * @receiver Long
 * @return Date
 */
fun Long.toDate(): Date {
  return Date(this)
}

/**
 * 构建Bundle
 *
 * @param pairs Array<out Pair<String, Any>>
 * @return Bundle
 */
fun bundleOf(vararg pairs: Pair<String, Any>): Bundle {
  val bundle = Bundle()
  for (item in pairs) {
    // A value of any type not listed below is dropped without error, so its key is missing from
    // the Bundle.
    when (item.second) {
      is Int -> bundle.putInt(item.first, item.second as Int)
      is Float -> bundle.putFloat(item.first, item.second as Float)
      is String -> bundle.putString(item.first, item.second as String)
      is Char -> bundle.putChar(item.first, item.second as Char)
      is Double -> bundle.putDouble(item.first, item.second as Double)
      is Long -> bundle.putLong(item.first, item.second as Long)
      is Boolean -> bundle.putBoolean(item.first, item.second as Boolean)
      is Byte -> bundle.putByte(item.first, item.second as Byte)
      is Short -> bundle.putShort(item.first, item.second as Short)
    }
  }
  return bundle
}

/**
 * 显示Toast
 *
 * @param msgId Int
 */
fun showToast(@StringRes msgId: Int) {
  // Reuses the one shared Toast instead of making a new one for each call; using it before
  // initToast throws UninitializedPropertyAccessException.
  toast.setText(msgId)
  toast.show()
}

/**
 * 显示Toast
 *
 * @param message String?
 */
fun showToast(message: String?) {
  // A null message is ignored without showing anything.
  message?.let {
    toast.setText(it)
    toast.show()
  }
}

/**
 * 设置语言
 *
 * @receiver Context
 * @param value String
 */
fun Context.setLanguage(value: String) {
  when (value) {
    Language.DEFAULT.value -> {
      // DEFAULT follows the device's system locale rather than the app's current one; a value
      // matching none of the three branches leaves the locale unchanged.
      val sysLocale = Resources.getSystem().configuration.locale
      updateLocale(sysLocale)
    }
    Language.ZH_CN.value -> updateLocale(Locale.SIMPLIFIED_CHINESE)
    Language.EN.value -> updateLocale(Locale.ENGLISH)
  }
}

fun Activity.setLanguage(value: String) {
  when (value) {
    // Uses the same mapping as the Context version, but picks the Locale first; unknown values map
    // to null, which skips the update.
    Language.DEFAULT.value -> Resources.getSystem().configuration.locale
    Language.ZH_CN.value -> Locale.SIMPLIFIED_CHINESE
    Language.EN.value -> Locale.ENGLISH
    else -> null
  }?.let {
    val configuration = resources.configuration
    configuration.locale = it
    resources.updateConfiguration(configuration, resources.displayMetrics)
  }


}

/**
 * 更新语言
 *
 * @receiver Context
 * @param locale Locale?
 */
fun Context.updateLocale(locale: Locale?) {
  // Changes the Resources' own Configuration object and pushes it back, so later lookups through
  // these Resources use the new locale; a null locale is passed on as is.
  val configuration = resources.configuration
  configuration.locale = locale
  resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * 初始化吐司
 *
 * @param app HealthApp
 */
@SuppressLint("ShowToast")
fun initToast(app: HealthApp) {
  // Built once from the application so it is not tied to any Activity; showToast replaces the
  // empty text on each call.
  toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
}

/**
 * 吐司采用全局的一个实例
 */
private lateinit var toast: Toast

fun String.toFile(): File = File(this)

/**
 * 打印日志
 *
 * @param msg String
 */
fun logDebug(msg: String) {
  // Debug messages go to KLog's verbose level.
  KLog.verbose(msg)
}

/**
 * 打印错误日志
 *
 * @param msg String
 */
fun logError(msg: String) {
  KLog.error(msg)
}

/**
 * 设置Activity为原始的DPI
 *
 * @receiver Activity
 */
fun Activity.resetDensity() {
  val systemResources = Resources.getSystem()

  // Both the application and the Activity metrics are reset because adaptDensity changes both;
  // restoring only one would leave the other scaled.
  systemResources.displayMetrics.let { systemMetrics ->
    applicationContext.resources.displayMetrics.run {
      density = systemMetrics.density
      scaledDensity = systemMetrics.scaledDensity
      densityDpi = systemMetrics.densityDpi
    }
    resources.displayMetrics.run {
      density = systemMetrics.density
      scaledDensity = systemMetrics.scaledDensity
      densityDpi = systemMetrics.densityDpi
    }
  }
}

/**
 * 显示警告对话框，显示前重置dpi，关闭后重新调整dpi
 *
 * @receiver AlertDialog
 * @param activity Activity
 */
fun AlertDialog.showDialog(activity: Activity) {
  // Replaces any dismiss listener set earlier on this dialog; when the dialog is dismissed, the
  // Activity is scaled again with width 375.
  setOnDismissListener {
    activity.adaptDensity(375)
  }
  // The reset must come before show() so the dialog is laid out with the system density.
  activity.resetDensity()
  show()
}

/**
 * 获取density是否发生变化
 *
 * @receiver Activity
 * @return Boolean
 */
fun Activity.isDensityChanged(): Boolean {
  val systemResources = Resources.getSystem()
  val systemMetrics = systemResources.displayMetrics

  val activityMetrics = resources.displayMetrics
  // Compares density only; a difference means this Activity's metrics no longer match the
  // system's, for example after adaptDensity.
  return activityMetrics.density != systemMetrics.density
}

/**
 * 调整DPI
 *
 * @receiver Activity
 * @param width Int
 * @param isWidth Boolean 按宽度（true）或高度（false）适配
 */
fun Activity.adaptDensity(width: Int, isWidth: Boolean = true) {
  val systemResources = Resources.getSystem()

  val systemMetrics = systemResources.displayMetrics

  val application = applicationContext.resources.displayMetrics
  val activity = resources.displayMetrics


  // width is the number of dp the chosen screen side should span; for example, 1080 px wide with
  // width 375 gives density 2.88.
  val deviceSize = if (isWidth) activity.widthPixels else activity.heightPixels
  activity.run {
    density = deviceSize / width.toFloat()
    // Keeps the system's font scale: if the system's scaledDensity/density is 3.3/3 = 1.1,
    // scaledDensity becomes 2.88 × 1.1 = 3.168.
    scaledDensity= density * (systemMetrics.scaledDensity/ systemMetrics.density)
    // 160 dpi matches density 1, so density 2.88 gives round(460.8) = 461.
    densityDpi = (160 * density).roundToInt()
  }

  // Copied to the application metrics so views inflated through the application context match the
  // Activity.
  application.run {
    density = activity.density
    scaledDensity = activity.scaledDensity
    densityDpi = activity.densityDpi
  }
}

/**
 * Wraps args under the ARGS_DATA extra, the same key that FragmentRouter.startActivity uses; no
 * interceptors are checked here.
 */
fun startActivity(context: Context, clazz: Class<out Activity>, args: Bundle) {
  val intent = Intent(context, clazz).apply {
    putExtra("ARGS_DATA", args)
  }
  context.startActivity(intent)
}

/**
 * 简易禁用RecyclerView条目动画。
 *
 * @receiver RecyclerView
 */
fun RecyclerView.disableChangeAnimations() {
  (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

}
