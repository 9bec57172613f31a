package cn.garvadex.health.util;

import android.support.v4.app.Fragment;

/**
 * Same as ActivityBindingProperty, but tied to a fragment's lifecycle.
 */
public final class BindingProperty<T> {
    private T value;

    public BindingProperty(Fragment fragment) {
        a.c.b.j.b(fragment, "fragment");

        final BindingProperty target = this;
        fragment.getLifecycle().a((android.arch.lifecycle.f) (new android.arch.lifecycle.f() {
            // Clears on the fragment's own ON_DESTROY, not when only its view is destroyed.
            @android.arch.lifecycle.o(a = android.arch.lifecycle.e.a_2.ON_DESTROY)
            public final void onDestroy() {
                target.value = (Object) null;
            }
        }));
    }

    public T getValue(Fragment thisRef,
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

    public void setValue(Fragment thisRef, a.f.h<?> property,
                         T value) {
        a.c.b.j.b(thisRef, "thisRef");
        a.c.b.j.b(property, "property");

        this.value = value;
    }
}
