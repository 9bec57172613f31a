package cn.melsalin.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The one background executor: database and file work runs on a single thread, in the order it
 * was handed in; [post] and [mainThread] run on the main thread.
 */
object AsyncExecutor {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(runnable: Runnable) = diskIO.execute(runnable)

    @JvmStatic
    fun execute(block: () -> Unit) = diskIO.execute(block)

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun diskIO(block: () -> Unit) = execute(block)

    fun mainThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
