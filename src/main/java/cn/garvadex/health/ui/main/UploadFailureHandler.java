/*
 * Failure callback for single-picture uploads: logs the error text after a fixed prefix, then
 * shows the bare text as a toast. One shared INSTANCE is enough because it keeps no state.
 */
package cn.garvadex.health.ui.main;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.garvadex.health.util.CommonUtilKt;

final class UploadFailureHandler extends Lambda implements Function1 {
    public static final UploadFailureHandler INSTANCE = new UploadFailureHandler();

    UploadFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        String message = "上传失败：" + it;
        CommonUtilKt.logDebug(message);
        CommonUtilKt.showToast(it);
    }
}
