/*
 * Holds a string callback and forwards each pressed value to it; the cast holds because a listener
 * of a String supertype accepts String.
 */
package cn.garvadex.health.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PressListenerHolder {
    private final Function1<String, Unit> listener;

    public PressListenerHolder(Function1<? super String, Unit> pressed) {
        listener = (Function1<String, Unit>) pressed;
    }

    public final void dispatchPressed(String value) {
        listener.invoke(value);
    }
}
