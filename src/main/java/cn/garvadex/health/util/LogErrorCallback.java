/*
 * Singleton one-argument callback that shows an error message as a toast. The generic invoke casts
 * its argument to String, so non-string input throws ClassCastException.
 */
package cn.garvadex.health.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogErrorCallback extends Lambda implements Function1 {
    public final static LogErrorCallback INSTANCE;

    public final void invoke(String error) {
        CommonUtilKt.showToast(error);
    }

    static {
        INSTANCE = new LogErrorCallback();
    }

    LogErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((String) error);
        return Unit.INSTANCE;
    }
}
