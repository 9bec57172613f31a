/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted to a Handler; run throws if the
 * function returns null.
 */
package cn.garvadex.health.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

final class CallbackRunnable implements Runnable {
    private final Function0 callback;

    CallbackRunnable(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(), "invoke(...)");
    }
}
