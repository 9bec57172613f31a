/*
 * Property delegate that holds one value until the given activity reaches ON_DESTROY, then drops
 * it. Reading before a set or after destruction throws IllegalStateException, and clearing follows
 * the constructor's activity rather than thisRef.
 */
package cn.garvadex.health.util

import android.support.v7.app.AppCompatActivity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import kotlin.reflect.KProperty

class AutoClearedValueActivity(activity: AppCompatActivity) {
    private var _value: Any? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                _value = null
            }
        })
    }

    /**
     * Returns Any, so callers cast to the property's type.
     */
    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): Any {
        return _value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    operator fun setValue(thisRef: AppCompatActivity, property: KProperty<*>, value: Any) {
        _value = value
    }
}
