/*
 * Keeps one process-wide MutableLiveData per class key in a static map shared by every caller.
 * Code that asks for the same class gets the same live data, so values posted by one part can be
 * observed by another. The map is a plain HashMap with no locking.
 */
package cn.garvadex.health.livedata;

import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataRegistry {

    public static final Map<Class<?>, MutableLiveData<?>> liveDataMap;

    /**
     * channels is the same map object as liveDataMap, not a copy.
     */
    public static final Map<Class<?>, MutableLiveData<?>> channels;

    public static final LiveDataRegistry INSTANCE = new LiveDataRegistry();

    private LiveDataRegistry() {
    }

    static {
        liveDataMap = (Map)(new HashMap<Class<?>, MutableLiveData<?>>());
        channels = liveDataMap;
    }

    public final Map<Class<?>, MutableLiveData<?>> getLiveDataMap() {
        return liveDataMap;
    }

    /**
     * The live data kept for the type, registered when there is none yet.
     */
    @SuppressWarnings("unchecked")
    public final <T> MutableLiveData<T> dataOf(Class<?> type) {
        if (!liveDataMap.containsKey(type)) {
            liveDataMap.put(type, new MutableLiveData<T>());
        }
        // The cast is unchecked: T is chosen by the caller and never compared with the key, so two
        // callers using one class with different T share a single instance.
        return (MutableLiveData<T>) liveDataMap.get(type);
    }
}
