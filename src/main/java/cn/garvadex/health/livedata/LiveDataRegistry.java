package cn.garvadex.health.livedata;

import android.arch.lifecycle.m;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataRegistry {

    /**
     * One process-wide map keyed by class. The getter hands out this map itself, not a copy.
     */
    private static final Map<Class<?>, m<?>> liveDataMap;

    public static final LiveDataRegistry INSTANCE = new LiveDataRegistry();

    private LiveDataRegistry() {
    }

    static {
        liveDataMap = (Map)(new HashMap<Class<?>, m<?>>());
    }

    public final Map<Class<?>, m<?>> getLiveDataMap() {
        return liveDataMap;
    }
}
