/*
 * Observer that routes each Resource to one of three callbacks by status: loading and success
 * receive the data, and error receives the message. The one-argument constructor defaults loading
 * to a no-op and error to a toast-showing logger.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melsalin.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatusObserver<T> implements Observer<Resource<T>> {
    private final Function1<T, Unit> loading;
    private final Function1<T, Unit> success;
    private final Function1<String, Unit> error;

    public StatusObserver(@NonNull Function1<? super T, Unit> success) {
        this(EmptyLoadingCallback.INSTANCE, success, ErrorLoggers.getErrorLogger());
    }

    public StatusObserver(@NonNull Function1<? super T, Unit> loading, @NonNull Function1<? super T, Unit> success, @NonNull Function1<? super String, Unit> error) {
        // The casts drop the wildcard bounds so the callbacks can be stored and invoked with
        // Object data.
        this.loading = (Function1) loading;
        this.success = (Function1) success;
        this.error = (Function1) error;
    }

    /**
     * Null resources are ignored, and any status outside the three handled cases returns without
     * calling anything.
     */
    public void dispatch(@Nullable Resource<? extends T> response) {
        if (response == null) {
            return;
        }
        Function1 callback;
        Object data;
        switch(response.getStatus()) {
            case LOADING:
                callback = this.loading;
                data = response.getData();
                break;
            case ERROR:
                callback = this.error;
                data = response.getMessage();
                break;
            case SUCCESS:
                callback = this.success;
                data = response.getData();
                break;
            default:
                return;
        }
        // A null data value or message is still passed to the chosen callback.
        callback.invoke(data);
    }

    @Override
    public void onChanged(@Nullable Resource<T> data) {
        this.dispatch(data);
    }
}
