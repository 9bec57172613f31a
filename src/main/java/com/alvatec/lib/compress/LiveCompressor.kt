/*
 * Implements ImageCompressor on top of LiveData, where each method builds a fresh mediator and
 * source and attaches the matching observer before it sets the input. Compression does not start
 * until the returned LiveData has an active observer, because MediatorLiveData only listens to its
 * sources while it is active.
 */
package com.alvatec.lib.compress

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import com.alvatec.lib.CompressResult
import com.alvatec.lib.ImageCompressor
import java.io.File

/**
 * Each call feeds its input through a source [MutableLiveData]; the attached observer
 * runs the compression and posts the outcome to the returned [MediatorLiveData].
 */
object LiveCompressor : ImageCompressor {

    override fun compressPaths(files: List<String>): LiveData<CompressResult<List<String>>> {
        val result = MediatorLiveData<CompressResult<List<String>>>()
        MutableLiveData<List<String>>().apply {
            result.addSource(this, PathsCompressObserver(result))
            // Setting value here goes through setValue, so these methods must be called on the
            // main thread.
            value = files
        }
        // Each call returns a new mediator, so each caller gets its own compression run.
        return result
    }

    override fun compressFile(src: File): LiveData<CompressResult<File>> {
        val result = MediatorLiveData<CompressResult<File>>()
        MutableLiveData<File>().apply {
            result.addSource(this, FileCompressObserver(result))
            value = src
        }
        return result
    }

    override fun compressFiles(files: List<File>): LiveData<CompressResult<List<File>>> {
        val result = MediatorLiveData<CompressResult<List<File>>>()
        MutableLiveData<List<File>>().apply {
            result.addSource(this, FilesCompressObserver(result))
            value = files
        }
        return result
    }
}
