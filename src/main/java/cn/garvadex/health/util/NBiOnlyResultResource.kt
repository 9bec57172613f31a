/*
 * Sends one request whose reply carries only a status and exposes the outcome as a LiveData of
 * Resource<Boolean>. Loading is set and createCall is observed from the base-class init, so
 * createCall runs before any subclass property initializers. The first response is unwrapped. When
 * the unwrapped response is successful, onFetchStarted runs on the disk IO executor and
 * success(true) is then posted on the main thread. Otherwise onFetchSuccess is called and an error
 * with false is posted.
 */
package cn.garvadex.health.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import cn.garvadex.health.repository.model.BaseResult
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.AppExecutors
import cn.melsalin.resource.Resource

abstract class NBiOnlyResultResource {

    private val result = MediatorLiveData<Resource<Boolean>>()

    init {
        result.value = Resource.loading(null)
        fetchFromNetwork()
    }

    fun getResult() = result

    private fun fetchFromNetwork() {

        val apiResponse = createCall()

        result.addSource(apiResponse) { response ->

            result.removeSource(apiResponse)

            if (response != null) {

                Logger.i("转换成目标Bean")

                val _response = processResponse(response)

                if (_response.isSuccessful) {

                    AppExecutors.diskIO {

                        onFetchStarted()

                        AppExecutors.mainThread {
                            setResultValue(Resource.success(true))
                        }
                    }
                } else {
                    onFetchSuccess()
                    setResultValue(Resource.error(_response.message, false))
                }
            }
        }
    }

    /**
     * Server code 0 becomes 200 and any other code is kept, so body code 3 gives ApiResponse(3,
     * body, msg); a failed HTTP response or a null body passes through unchanged.
     */
    protected open fun processResponse(response: ApiResponse<BaseResult>): ApiResponse<BaseResult> {

        return if (response.isSuccessful) {

            response.body?.let {
                val _response: ApiResponse<BaseResult>

                if (it.code == 0) {
                    Logger.i("请求成功")
                    _response = ApiResponse(200, it, it.msg)
                } else {
                    Logger.i("请求失败:" + it)
                    _response = ApiResponse(it.code, it, it.msg)
                }

                _response
            } ?: response

        } else response
    }

    private fun setResultValue(newValue: Resource<Boolean>) {
        if (newValue != result.value) {
            result.value = newValue
        }
    }

    protected abstract fun createCall(): LiveData<ApiResponse<BaseResult>>

    protected open fun onFetchSuccess() {
    }

    protected open fun onFetchStarted() {
    }
}
