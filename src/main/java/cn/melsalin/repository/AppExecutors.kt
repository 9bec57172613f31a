package cn.melsalin.repository

import cn.melsalin.thread.AsyncExecutor

/**
 * The repositories' names for [AsyncExecutor]: the same single background thread.
 */
typealias AppExecutors = AsyncExecutor

fun ioThread(block: () -> Unit) = AsyncExecutor.execute(block)

fun runInBackground(block: () -> Unit) = AsyncExecutor.execute(block)
