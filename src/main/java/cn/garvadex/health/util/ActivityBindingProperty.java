package cn.garvadex.health.util;

import android.support.v7.app.AppCompatActivity;

/**
 * Holds a value that is dropped when the activity is destroyed. Reading it before it is set, or
 * after destroy, throws IllegalStateException.
 */
public final class ActivityBindingProperty<T> {
    private T value;

    public ActivityBindingProperty(AppCompatActivity activity) {
        a.c.b.j.b(activity, "activity");

        final ActivityBindingProperty target = this;
        activity.getLifecycle().a((android.arch.lifecycle.f) (new android.arch.lifecycle.f() {
            // Runs on ON_DESTROY and clears the value so the activity's binding is not kept
            // afterwards.
            @android.arch.lifecycle.o(a = android.arch.lifecycle.e.a_2.ON_DESTROY)
            public final void onDestroy() {
                target.value = (Object) null;
            }
        }));
    }

    public T getValue(AppCompatActivity thisRef,
                      a.f.h<?> property) {
        a.c.b.j.b(thisRef, "thisRef");
        a.c.b.j.b(property, "property");
        T current = this.value;
        // Null counts as unavailable, so a stored null also throws.
        if(current == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        } else {
            return current;
        }
    }

    public void setValue(AppCompatActivity thisRef, a.f.h<?> property,
                         T value) {
        a.c.b.j.b(thisRef, "thisRef");
        a.c.b.j.b(property, "property");

        this.value = value;
    }
}
