/*
 * Runs one Tiny batch compression over a whole list of Files and posts a single combined result to
 * the observed mediator.
 */
package com.alvatec.lib.compress

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.alvatec.lib.CompressResult
import com.zxy.tiny.Tiny
import java.io.File

internal class FilesCompressObserver(
        private val result: MediatorLiveData<CompressResult<List<File>>>
) : Observer<List<File>> {

    override fun onChanged(t: List<File>?) {
        compress(t)
    }

    fun compress(list: List<File>?) {
        list?.let {
            Tiny.getInstance().source(it.toTypedArray()).batchAsFile().batchCompress { success, outfiles, error ->
                val resultValue = outfiles?.map { outFile -> File(outFile) }
                result.value = CompressResult(success, resultValue, error?.message)
            }
        }
    }
}
