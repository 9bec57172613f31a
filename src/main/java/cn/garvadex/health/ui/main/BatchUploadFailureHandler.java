/*
 * Failure callback for multi-picture uploads: logs the error text after a fixed prefix, then shows
 * the bare text as a toast; StatusObserver gets the shared INSTANCE as its failure handler.
 */
package cn.garvadex.health.ui.main;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.garvadex.health.util.CommonUtilKt;

final class BatchUploadFailureHandler extends Lambda implements Function1 {
    public static final BatchUploadFailureHandler INSTANCE = new BatchUploadFailureHandler();

    BatchUploadFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument fails this cast with ClassCastException.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        String message = "上传失败：" + it;
        CommonUtilKt.logDebug(message);
        CommonUtilKt.showToast(it);
    }
}
