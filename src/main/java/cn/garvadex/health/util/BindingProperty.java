/*
 * Fragment counterpart of the activity holder: it stores one value for use as a Kotlin property
 * delegate and drops it when the fragment's lifecycle sends ON_DESTROY. A read made before any
 * set, or after destroy, throws IllegalStateException instead of returning null.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.LifecycleObserver;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.Fragment;

public final class BindingProperty<T> {
    private T value;

    public BindingProperty(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");

        final BindingProperty target = this;
        // The observer is registered only here. The thisRef passed to getValue and setValue is
        // only null-checked, so the lifecycle that clears the value is always this constructor's
        // fragment.
        fragment.getLifecycle().addObserver((LifecycleObserver) (new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                target.value = (Object) null;
            }
        }));
    }

    public T getValue(Fragment thisRef,
                      KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        T current = this.value;
        if(current == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        } else {
            return current;
        }
    }

    public void setValue(Fragment thisRef, KProperty<?> property,
                         T value) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");

        this.value = value;
    }
}
