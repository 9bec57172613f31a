package cn.garvadex.health.util

import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import cn.garvadex.health.repository.model.Result
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.AppExecutors
import cn.melsalin.resource.Resource

/**
 * Exposes one LiveData that starts as loading, then carries database data as success, or as error
 * after a failed fetch.
 */
abstract class NBiNetworkBoundResource<ResultType, RequestType> {

    private val result = MediatorLiveData<Resource<ResultType>>()

    // Started on the first getResult, after the subclass is built: the subclasses' createCall
    // and loadFromDb read their constructor properties.
    private var started = false

    private fun start() {
        setResultValue(Resource.loading(null))

        val dbSource = loadFromDb()

        // The source is removed first so that shouldFetch runs only on the first database value.
        // Later database changes arrive through whichever source is attached next.
        result.addSource(dbSource) { data ->

            result.removeSource(dbSource)

            if (shouldFetch(data)) {

                fetchFromNetwork(dbSource)

            } else {

                result.addSource(dbSource) { newData ->
                    setResultValue(Resource.success(newData))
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

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {

        // While the call is pending, each database value is re-emitted as loading, so the UI can
        // show cached data.
        val apiResponse = createCall()

        // we re-attach dbSource as a new source, it will dispatch its latest value quickly

        result.addSource(dbSource) { newData ->
            setResultValue(Resource.loading(newData))
        }

        result.addSource(apiResponse) { response ->

            result.removeSource(apiResponse)
            // Both sources are dropped so that late database emissions cannot overwrite the
            // outcome with loading. A null response then leaves the result stuck at its last
            // loading value.
            result.removeSource(dbSource)

            if (response != null) {

                Logger.i("转换一下")

                val _response = processResponse(response)

                if (_response.isSuccessful) {

                    // saveCallResult needs a worker thread. addSource must go back to the main
                    // thread.
                    AppExecutors.diskIO {

                        saveCallResult(_response.body)

                        AppExecutors.mainThread {
                            // we specially request a new live data,
                            // otherwise we will get immediately last cached value,
                            // which may not be updated with latest results received from network.
                            result.addSource(loadFromDb()) { newData ->
                                setResultValue(Resource.success(newData))
                            }
                        }
                    }
                } else {
                    // This receives the failed response code, not a progress amount.
                    onProgressChanged(_response.code)
                    result.addSource(dbSource) { newData ->
                        setResultValue(Resource.error(_response.message, newData))
                    }
                }
            }
        }
    }

    // Unwraps the server result; codes 0 and 2001 count as success and are reported as 200
    protected open fun processResponse(response: ApiResponse<Result<RequestType>>): ApiResponse<RequestType> {
        val originData = response.body
        return if (response.isSuccessful && originData != null) {
            when (originData.code) {
                // Any other server code passes through, so the response counts as failed unless
                // that code is itself successful.
                0, 2001 -> ApiResponse(200, originData.rel, originData.msg)
                else -> ApiResponse(originData.code, originData.rel, originData.msg)
            }
        } else ApiResponse<RequestType>(response.code, originData?.rel, response.message)
    }

    @MainThread
    private fun setResultValue(newValue: Resource<ResultType>) {
        // This relies on Resource equality to skip re-emitting an identical state to observers.
        if (newValue != result.value) {
            result.value = newValue
        }
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType?)

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    // Called to get the cached data from the database
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    // Called to create the API call.
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<Result<RequestType>>>

    protected open fun onProgressChanged(progress: Int) {
    }
}
