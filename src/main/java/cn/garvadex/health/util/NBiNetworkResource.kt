/*
 * Runs a single network request with no database cache and exposes the outcome as a LiveData of
 * Resource. The first getResult call starts it: loading is set, createCall is observed once, and
 * processResponse unwraps the server result. A successful result is converted on the disk IO
 * executor and posted back on the main thread as success. A failure calls onFetchSuccess and
 * becomes an error that carries the message and no data.
 */
package cn.garvadex.health.util

import android.support.annotation.MainThread
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import cn.garvadex.health.repository.model.Result
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.AppExecutors
import cn.melsalin.resource.Resource

abstract class NBiNetworkResource<ResultType, RequestType> {

    private val result = MediatorLiveData<Resource<ResultType>>()

    // Started on the first getResult, after the subclass is built: the subclasses' createCall
    // and loadFromDb read their constructor properties.
    private var started = false

    private fun start() {
        setResultValue(Resource.loading(null))

        val apiResponse = createCall()

        // The source is removed on its first emission, so only one response is handled; a null
        // response leaves the result at loading.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)

            if (response != null) {
                val _response = processResponse(response)

                // processResponse is open and may return null, in which case nothing more is
                // posted.
                if (_response != null) {

                    if (_response.isSuccessful) {

                        AppExecutors.diskIO {

                            // convertRequest runs off the main thread, so it may block; its result
                            // goes through the main-thread executor because setResultValue assigns
                            // the value directly.
                            val data = convertRequest(_response.body)

                            AppExecutors.mainThread {
                                setResultValue(Resource.success(data))
                            }
                        }
                    } else {
                        onFetchSuccess()
                        setResultValue(Resource.error(_response.message, null))
                    }
                }
            }
        }
    }

    fun getResult(): MediatorLiveData<Resource<ResultType>> {
        if (!started) {
            started = true
            start()
        }
        return result
    }

    @MainThread
    private fun setResultValue(newValue: Resource<ResultType>) {
        if (newValue != result.value) {
            result.value = newValue
        }
    }

    // Unwraps the server result; codes 0, 2001 and 1001 count as success and are reported as 200
    protected open fun processResponse(response: ApiResponse<Result<RequestType>>): ApiResponse<RequestType>? {
        val originData = response.body
        return if (response.isSuccessful && originData != null) {
            when (originData.code) {
                0,
                2001,
                1001
                -> ApiResponse(200, originData.rel, originData.msg)

                else -> ApiResponse(originData.code, originData.rel, originData.msg)
            }
        } else ApiResponse<RequestType>(response.code, originData?.rel, response.message)
    }


    protected abstract fun convertRequest(request: RequestType?): ResultType?

    protected abstract fun createCall(): LiveData<ApiResponse<Result<RequestType>>>

    protected open fun onFetchSuccess() {
    }
}
