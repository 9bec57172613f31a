package cn.garvadex.health.livedata

import android.arch.lifecycle.MutableLiveData

import java.util.HashMap

object LiveDataRegistry {

    /**
     * One process-wide map keyed by class. The getter hands out this map itself, not a copy.
     */
    val liveDataMap: MutableMap<Class<*>, MutableLiveData<*>> = HashMap()

    val channels: MutableMap<Class<*>, MutableLiveData<*>>
        get() = liveDataMap

    /**
     * The live data kept for the type, registered when there is none yet.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> dataOf(type: Class<*>): MutableLiveData<T> =
        liveDataMap.getOrPut(type) { MutableLiveData<T>() } as MutableLiveData<T>
}
