/*
 * Measures and clears an app's internal and optional external cache directories, publishing a
 * formatted total size through LiveData. Construction and every clearCache call start a size
 * computation via runInBackground, and postValue hands the result to observers. Deletion removes
 * files and emptied subdirectories but keeps both root directories.
 */
package cn.garvadex.health.util

import android.arch.lifecycle.MutableLiveData
import cn.melsalin.repository.runInBackground
import java.io.File
import java.util.Locale

class Cache(private val internalCacheDir: File, private val externalCacheDir: File?) {
    private val sizeLiveData = MutableLiveData<String>()
    fun getSizeLiveData(): MutableLiveData<String> {
        return sizeLiveData
    }

    /**
     * Placed after sizeLiveData is declared, since initializers run in order and updateSize posts
     * to it.
     */
    init {
        updateSize()
    }

    /**
     * Example: 1536 bytes gives 1536 / 1024 = 1.5, formatted as 1.50KB; 3145728 bytes gives
     * 3.00MB.
     */
    private fun formatSize(size: Long): String {
        val msg: String
        if (size < 1024) {
            msg = ""
        } else if (size < 1024 * 1024) {
            msg = String.format(Locale.getDefault(), "%.2fKB", size / 1024f)
        } else {
            msg = String.format(Locale.getDefault(), "%.2fMB", size / (1024f * 1024f))
        }
        return msg
    }

    private fun deleteRecursively(file: File) {
        if (!file.isFile) {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    if (child != null) {
                        deleteRecursively(child)
                    }
                }
            }

            // the cache roots themselves are kept
            if (file == internalCacheDir || file == externalCacheDir) {
                return
            }
            // Listed again after the children were processed; a directory that still holds
            // anything is left in place.
            val count = file.listFiles()
            if (count != null && count.isNotEmpty()) {
                return
            }
        }
        file.delete()
    }

    private fun computeSize(file: File): Long {
        if (file.isFile) {
            return file.length()
        } else {
            var size = 0L
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    if (f != null) {
                        size += computeSize(f)
                    }
                }
            }
            return size
        }
    }

    private fun updateSize() {
        runInBackground {
            var total = computeSize(internalCacheDir)
            externalCacheDir?.let {
                total += computeSize(it)
            }
            sizeLiveData.postValue(formatSize(total))
        }
    }

    fun clearCache() {
        runInBackground {
            deleteRecursively(internalCacheDir)
            externalCacheDir?.let {
                deleteRecursively(it)
            }
            // Recomputed only after both deletions finish, so the posted size reflects the cleared
            // state.
            updateSize()
        }
    }
}
