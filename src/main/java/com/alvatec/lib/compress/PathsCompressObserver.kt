/*
 * Batch-compresses a list of file paths with Tiny and sets the resulting paths and status on the
 * observed mediator.
 */
package com.alvatec.lib.compress

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.alvatec.lib.CompressResult
import com.zxy.tiny.Tiny

internal class PathsCompressObserver(
        private val result: MediatorLiveData<CompressResult<List<String>>>
) : Observer<List<String>> {

    override fun onChanged(t: List<String>?) {
        compress(t)
    }

    fun compress(list: List<String>?) {
        list?.let {
            Tiny.getInstance().source(it.toTypedArray()).batchAsFile().batchCompress { success, outfiles, error ->
                result.value = CompressResult(success, outfiles?.asList().orEmpty(), error?.message)
            }
        }
    }
}
