package cn.melsalin.repository

import cn.melsalin.livedata.response.ApiResponse
import cn.melsalin.vo.Resource

internal class FetchFromNetworkLambda<T>(private val response: ApiResponse<T>, private val resource: NetworkBoundResource<T>) : () -> Unit {
    override fun invoke() {
        resource.apply {
            setSource(fromResponse(response))
            // Re-read the database on the main thread and publish what it holds
            runOnMainThread {
                // Each value the reloaded database source emits, including later changes, is
                // published as success while the source stays attached.
                result.addSource(loadFromDb()) { data ->
                    setValue(Resource.success(data))
                }
            }
        }
    }
}
