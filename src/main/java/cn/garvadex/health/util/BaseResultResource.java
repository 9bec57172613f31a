/*
 * Runs one network call whose body is a BaseResult and exposes the outcome as a Resource<Boolean>
 * LiveData. The constructor sets loading and fetches at once, so createCall runs before any
 * subclass field initialisers and must not depend on them. BaseResultObserver and BaseResultTask
 * then publish success(true) or an error through updateResult, calling onFetchStart or onFetchDone
 * along the way.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.BaseResult;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseResultResource {
    private final MediatorLiveData<Resource<Boolean>> result = new MediatorLiveData<>();

    @MainThread
    public BaseResultResource() {
        result.setValue(Resource.Companion.loading(null));
        fetch();
    }

    @MainThread
    protected abstract LiveData<ApiResponse<BaseResult>> createCall();

    protected void onFetchDone() {
    }

    private void fetch() {
        LiveData<ApiResponse<BaseResult>> source = createCall();

        result.addSource(source, new BaseResultObserver(this, source));
    }

    /**
     * A transport success with a null body passes through unchanged. Code 0 is rewritten to 200
     * with the body and message, and any other code is carried as the response code, e.g. code 5
     * gives ApiResponse(5, body, msg).
     */
    protected ApiResponse<BaseResult> processResult(@NonNull ApiResponse<BaseResult> response) {
        if (response.isSuccessful()) {
            BaseResult result = response.getBody();
            if (result == null) {
                return response;
            }
            if (result.getCode() == 0) {
                CommonUtilKt.logDebug("请求成功");
                return new ApiResponse<>(200, result, result.getMsg());
            } else {
                CommonUtilKt.logDebug("请求失败:" + result);
                return new ApiResponse<>(result.getCode(), result, result.getMsg());
            }
        }
        return response;
    }

    protected void onFetchStart() {
    }

    public final MediatorLiveData<Resource<Boolean>> getResult() {
        return result;
    }

    @MainThread
    private void setResult(Resource<Boolean> newValue) {
        // Skips setValue when the new Resource equals the current one (null-safe equality), so
        // observers are not notified twice with the same state.
        if (!Intrinsics.areEqual(newValue, result.getValue())) {
            result.setValue(newValue);
        }
    }

    // Lets the response observer and its tasks update the result
    public static final void updateResult(BaseResultResource owner, Resource<Boolean> resource) {
        owner.setResult(resource);
    }
}
