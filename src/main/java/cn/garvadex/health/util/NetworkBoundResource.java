/*
 * Combines a local LiveData source with a network call and publishes a Resource<ResultType>. On
 * the first getResult, start reads the local source once, and shouldFetch decides whether to show
 * that data directly or show it as loading while createCall runs. A successful response is saved
 * on a worker thread, and the local source is then reloaded on the main thread as success. A
 * failure reports the code through onProgress and shows the local data together with the error
 * message.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import cn.garvadex.health.repository.model.Result;
import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    // Started on the first getResult, after the subclass is built (its loadFromDb reads its fields).
    private boolean started;

    @MainThread
    private void start() {
        result.setValue(Resource.Companion.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType o) {
                // Only the first local emission is used for the decision; the source is re-added
                // below with a different observer for ongoing updates.
                result.removeSource(dbSource);
                if (shouldFetch(o)) {
                    addSources(dbSource);
                } else {
                    result.addSource(dbSource, d -> forwardResult(Resource.Companion.success(d)));
                }
            }
        });
    }

    private void addSources(LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<Result<RequestType>>> networkSource = createCall();

        // While the call is pending, each local emission is forwarded as loading that carries that
        // data.
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType o) {
                forwardResult(Resource.Companion.loading(o));
            }
        });

        result.addSource(networkSource, new Observer<ApiResponse<Result<RequestType>>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<Result<RequestType>> response) {
                // Both sources are detached once a response arrives, so the call is handled only
                // once and the loading observer stops.
                result.removeSource(networkSource);
                result.removeSource(dbSource);

                if (response == null) {
                    return;
                }

                CommonUtilKt.logDebug("转换一下");
                ApiResponse<RequestType> processed = processResponse(response);
                if (processed.isSuccessful()) {
                    AsyncExecutor.execute(() -> {
                        saveCallResult(processed.getBody());
                        AsyncExecutor.INSTANCE.mainThread(() -> {
                            // A fresh loadFromDb source is observed so the just-saved data is read
                            // back and emitted as success.
                            result.addSource(loadFromDb(), d -> forwardResult(Resource.Companion.success(d)));
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                } else {
                    onProgress(processed.getCode());
                    // onProgress receives the remapped code, and the local source is re-attached
                    // so its data accompanies the error message.
                    result.addSource(dbSource, d -> forwardResult(Resource.Companion.error(processed.getErrorMessage(), d)));
                }
            }
        });
    }

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @WorkerThread
    protected abstract void saveCallResult(RequestType item);

    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @MainThread
    protected abstract LiveData<ApiResponse<Result<RequestType>>> createCall();

    /**
     * 后端返回的错误的罗辑，业务错误（服务端错误），请求错误（网络错误）
     */
    protected ApiResponse<RequestType> processResponse(ApiResponse<Result<RequestType>> response) {
        if (response.isSuccessful()) {
            Result<RequestType> result = response.getBody();
            if (result != null) {
                // Codes 0 and 2001 both count as success and become 200 carrying rel and msg; e.g.
                // code 2001 yields ApiResponse(200, rel, msg).
                if (result.getCode() == 0 ||
                        result.getCode() == 2001) {
                    return new ApiResponse<>(200, result.getRel(), result.getMsg());
                } else {
                    return new ApiResponse<>(result.getCode(), result.getRel(), result.getMsg());
                }
            }
        }
        // Transport failures or a null body keep the original code and error message, with rel
        // taken from the body when one is present.
        return new ApiResponse<>(response.getCode(), response.getBody() == null ? null : response.getBody().getRel(), response.getErrorMessage());
    }

    /**
     * 网络请求错误
     *
     * @param code 错误码
     */
    protected void onProgress(int code) {

    }

    private void forwardResult(Resource<ResultType> newValue) {
        if (!Intrinsics.areEqual(newValue, result.getValue())) {
            result.setValue(newValue);
        }
    }

    public final MediatorLiveData<Resource<ResultType>> getResult() {
        if (!started) {
            started = true;
            start();
        }
        return result;
    }
}
