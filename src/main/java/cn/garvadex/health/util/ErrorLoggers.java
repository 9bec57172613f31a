/*
 * Exposes one shared error callback, LogErrorCallback, which shows each error message as a toast.
 */
package cn.garvadex.health.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLoggers {
    private final static Function1<String, Unit> errorLogger = (Function1) LogErrorCallback.INSTANCE;

    public static final Function1<String, Unit> getErrorLogger() {
        return errorLogger;
    }
}
