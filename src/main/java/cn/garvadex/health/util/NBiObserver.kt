/*
 * Sends each Resource emission to the loading, success or error callback that matches its status;
 * the one-argument constructor ignores loading and hands errors to DEFAULT_ERROR, which logs the
 * message.
 */
package cn.garvadex.health.util

import android.arch.lifecycle.Observer
import cn.melsalin.resource.Resource
import cn.melsalin.resource.Status

class NBiObserver<T>(private val onLoading: (data: T?) -> Unit,
                     private val onSuccess: (data: T?) -> Unit,
                     private val onError: (errorMessage: String?) -> Unit) : Observer<Resource<T>> {

    constructor(success: (data: T?) -> Unit) : this({}, success, DEFAULT_ERROR)

    override fun onChanged(t: Resource<T>?) {
        // A null Resource has no status and is ignored.
        when (t?.status) {
            Status.LOADING -> onLoading(t.data)
            Status.SUCCESS -> onSuccess(t.data)
            Status.ERROR -> onError(t.message)
            null -> {}
        }
    }

}

val DEFAULT_ERROR = { errorMessage: String? -> Logger.d(errorMessage) }
