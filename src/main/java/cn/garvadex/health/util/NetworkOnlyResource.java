/*
 * Publishes the outcome of one network call, supplied by loadFromDb, as a Resource<ResultType>.
 * The first getResult sets loading and attaches a ResponseObserver. Successful responses are
 * converted by convertRequest on a worker thread via ResponseTask. Errors end with onLoadFinished
 * and an error Resource with null data, and every update goes through updateResult.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import cn.garvadex.health.repository.model.Result;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkOnlyResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    // Started on the first getResult, after the subclass is built (its loadFromDb reads its fields).
    private boolean started;

    @MainThread
    private void start() {
        // Loading is set before the call is attached, so observers see it before any outcome.
        setResult(Resource.Companion.loading(null));

        LiveData<ApiResponse<Result<RequestType>>> source = loadFromDb();

        result.addSource((LiveData) source, new ResponseObserver(this, source));
    }

    @MainThread
    protected abstract LiveData<ApiResponse<Result<RequestType>>> loadFromDb();

    protected void onLoadFinished() {
    }

    @WorkerThread
    protected abstract ResultType convertRequest(RequestType requestType);

    /**
     * 后端返回的错误的罗辑，业务错误（服务端错误），请求错误（网络错误）
     */
    protected ApiResponse<RequestType> processResponse(@NonNull ApiResponse<Result<RequestType>> response) {
        if (response.isSuccessful()) {
            Result<RequestType> result = response.getBody();
            if (result != null) {
                // Codes 0, 2001 and 1001 are treated as success and rewritten to 200. This list is
                // wider than NetworkBoundResource's, so code 1001 counts as success here but as an
                // error there.
                if (result.getCode() == 0 ||
                        result.getCode() == 2001 ||
                        result.getCode() == 1001) {
                    return new ApiResponse<>(200, result.getRel(), result.getMsg());
                } else {
                    return new ApiResponse<>(result.getCode(), result.getRel(), result.getMsg());
                }
            }
        }
        // Transport failures or null bodies keep the response's own code and error message.
        return new ApiResponse<>(response.getCode(), response.getBody() == null ? null : response.getBody().getRel(), response.getErrorMessage());
    }

    public final MediatorLiveData<Resource<ResultType>> getResult() {
        if (!started) {
            started = true;
            start();
        }
        return result;
    }

    private void setResult(Resource<ResultType> newValue) {
        // Equal values are not set again, so observers see each distinct state once.
        if (!Intrinsics.areEqual(newValue, result.getValue())) {
            result.setValue(newValue);
        }
    }

    // Lets the response observer and its tasks update the result
    public static final void updateResult(NetworkOnlyResource owner, Resource resource) {
        owner.setResult(resource);
    }
}
