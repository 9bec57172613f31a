/*
 * Chooses a Retrofit call adapter for service methods whose declared return type is LiveData. get
 * reads the generic return type, requires LiveData<ApiResponse<X>>, extracts X and passes it to
 * ResourceCallAdapter, whose adapter then turns each Call into a CallLiveData. Companion.create
 * supplies an instance to register with Retrofit.
 */
package cn.melsalin.livedata.adapter.retrofit;

import android.arch.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.livedata.resource.adapter.ResourceCallAdapter;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    public static final Companion Companion = new Companion();

    /**
     * These static wrappers expose protected helpers of CallAdapter.Factory; rawClassOf maps
     * LiveData<ApiResponse<User>> to LiveData.class, for example.
     */
    public static final Class rawClassOf(Type type) {
        return CallAdapter.Factory.getRawType(type);
    }

    public static final Type getUpperBound(int index, ParameterizedType type) {
        return CallAdapter.Factory.getParameterUpperBound(index, type);
    }

    /**
     * Returning null lets Retrofit try the next factory for non-LiveData return types. A LiveData
     * return type must wrap a parameterized ApiResponse, otherwise this throws.
     */
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (!LiveData.class.equals(rawClassOf(returnType))) {
            return null;
        }
        // observableType is the first type argument, ApiResponse<User> in that example; a wildcard
        // argument resolves to its upper bound.
        Type observableType = getUpperBound(0, (ParameterizedType) returnType);
        if (!ApiResponse.class.equals(rawClassOf(observableType))) {
            throw new IllegalArgumentException("type must be a resource");
        } else if (observableType instanceof ParameterizedType) {
            // For LiveData<ApiResponse<User>>, bodyType is User, which Retrofit then converts the
            // body into.
            Type bodyType = getUpperBound(0, (ParameterizedType) observableType);
            ResourceCallAdapter.Companion companion = ResourceCallAdapter.Companion;
            return companion.create(bodyType);
        } else {
            throw new IllegalArgumentException("resource must be parameterized");
        }
    }


    public static final class Companion {
        public final LiveDataCallAdapterFactory create() {
            return new LiveDataCallAdapterFactory();
        }

        private Companion() {
        }
    }

}
