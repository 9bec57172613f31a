/*
 * A LiveData that runs one Retrofit Call and publishes its outcome, either a response or a
 * failure, wrapped as ApiResponse.
 */
package cn.melsalin.livedata.resource.adapter;

import android.arch.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.melsalin.livedata.api.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallLiveData<R>
        extends LiveData<ApiResponse<R>> {
    private final AtomicBoolean started = new AtomicBoolean(false);
    final Call<R> call;

    CallLiveData(Call<R> call) {
        this.call = call;
    }

    protected void onActive() {
        super.onActive();
        // compareAndSet makes only the first activation enqueue the request; later activations
        // reuse the value already posted. A null call never posts anything.
        if (this.started.compareAndSet(false, true) && this.call != null) {
            this.call.enqueue(new Callback<R>() {
                public void onResponse(Call<R> call, Response<R> response) {
                    // postValue is used because it may be called from any thread.
                    postValue(new ApiResponse<R>(response));
                }

                public void onFailure(Call<R> call, Throwable t) {
                    postValue(new ApiResponse<R>(t));
                }
            });
        }
    }


}
