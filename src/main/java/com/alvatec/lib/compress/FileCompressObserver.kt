/*
 * Compresses each File that a LiveData source delivers, using Tiny, and sets the outcome on the
 * mediator that the caller observes.
 */
package com.alvatec.lib.compress

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.alvatec.lib.CompressResult
import com.zxy.tiny.Tiny
import java.io.File

internal class FileCompressObserver(
        private val result: MediatorLiveData<CompressResult<File>>
) : Observer<File> {

    override fun onChanged(t: File?) {
        compress(t)
    }

    fun compress(file: File?) {
        // A null file is skipped, so the result never receives a value.
        file?.let {
            Tiny.getInstance().source(it).asFile().compress { success, outfile, error ->
                val resultValue = outfile?.let { path -> File(path) }
                result.value = CompressResult(success, resultValue, error?.message)
            }
        }
    }
}
