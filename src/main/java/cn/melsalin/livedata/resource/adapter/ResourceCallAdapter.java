/*
 * LiveDataCallAdapterFactory creates this call adapter for one body type. Retrofit reads
 * responseType to choose the converter for the body, then passes each Call to adapt.
 */
package cn.melsalin.livedata.resource.adapter;

import android.arch.lifecycle.LiveData;

import java.lang.reflect.Type;

import cn.melsalin.livedata.api.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResourceCallAdapter<R>
        implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    public static final Companion Companion = new Companion();
    private final Type responseType;

    public static final class Companion {
        public final <R> ResourceCallAdapter<R> create(Type responseType) {
            return new ResourceCallAdapter(responseType);
        }

        private Companion() {
        }
    }

    public ResourceCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    public Type responseType() {
        return this.responseType;
    }

    /**
     * The call is wrapped without being executed; the request starts only when the returned
     * LiveData first becomes active.
     */
    public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
        return new CallLiveData<R>(call);
    }

}
