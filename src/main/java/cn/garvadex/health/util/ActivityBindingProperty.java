/*
 * Holds one value for an activity, used as a Kotlin-style property delegate through getValue and
 * setValue. The constructor registers a lifecycle observer that drops the value when the activity
 * reaches ON_DESTROY. After that, a read fails until the value is set again.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.LifecycleObserver;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import android.support.v7.app.AppCompatActivity;

public final class ActivityBindingProperty<T> {
    private T value;

    public ActivityBindingProperty(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        final ActivityBindingProperty target = this;
        // The observer is added once, at construction, so the held value is released on destroy
        // without the activity having to clear it.
        activity.getLifecycle().addObserver((LifecycleObserver) (new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                target.value = (Object) null;
            }
        }));
    }

    public T getValue(AppCompatActivity thisRef,
                      KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        T current = this.value;
        // Null here covers three cases: the value was never set, it was set to null, or ON_DESTROY
        // has already cleared it. All three throw instead of returning null.
        if(current == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        } else {
            return current;
        }
    }

    public void setValue(AppCompatActivity thisRef, KProperty<?> property,
                         T value) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");

        this.value = value;
    }
}
