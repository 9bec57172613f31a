package cn.garvadex.health.util

import android.content.Context
import com.a.klog.KLog
import java.io.File

/**
 * The logging and cache-size helpers the repository layer calls as Logger.*: logging goes through
 * KLog like logDebug, percentages through formatDecimal.
 */
object Logger {

    @JvmStatic
    fun log(msg: String?) {
        KLog.verbose(msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        KLog.verbose(msg)
    }

    @JvmStatic
    fun d(msg: String?) {
        KLog.verbose(msg)
    }

    @JvmStatic
    fun formatPercent(num: Float, scale: Int): String = formatDecimal(num, scale)

    /**
     * Bytes under the app's internal and external cache directories.
     */
    @JvmStatic
    fun getCacheSize(context: Context): Long {
        var size = sizeOf(context.cacheDir)
        context.externalCacheDir?.let { size += sizeOf(it) }
        return size
    }

    @JvmStatic
    fun getCacheDir(context: Context): String = context.cacheDir.absolutePath

    private fun sizeOf(file: File): Long =
        if (file.isFile) file.length() else file.listFiles()?.fold(0L) { total, child -> total + sizeOf(child) } ?: 0L
}
