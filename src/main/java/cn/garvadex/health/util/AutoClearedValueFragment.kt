/*
 * Property delegate that holds one value until the fragment's own lifecycle, not its view's,
 * reaches ON_DESTROY, then drops it. Reading before a set or after that point throws
 * IllegalStateException.
 */
package cn.garvadex.health.util

import android.support.v4.app.Fragment
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import kotlin.reflect.KProperty

class AutoClearedValueFragment(fragment: Fragment) {
    private var _value: Any? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                _value = null
            }
        })
    }

    /**
     * thisRef is ignored; only the constructor's fragment decides when the value is cleared.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): Any {
        return _value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
        _value = value
    }
}
