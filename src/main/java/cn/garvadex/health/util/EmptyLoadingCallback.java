/*
 * Shared no-op one-argument callback; StatusObserver uses it as the default loading handler, so
 * loading states are ignored unless a handler is supplied.
 */
package cn.garvadex.health.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyLoadingCallback extends Lambda implements Function1 {
    public static final EmptyLoadingCallback INSTANCE = new EmptyLoadingCallback();

    EmptyLoadingCallback() {
        super(1);
    }

    public final void consume(Object data) {
    }

    @Override
    public Object invoke(Object data) {
        this.consume(data);
        return Unit.INSTANCE;
    }
}
