package cn.garvadex.health.ui.main;

import a.c.b.k;
import a.m;

import cn.garvadex.health.util.CommonUtilKt;

/**
 * Behaves like UploadFailureHandler but is a separate shared instance, passed only for multi-file
 * uploads.
 */
final class BatchUploadFailureHandler extends k implements a.c.a.b_2 {
    public static final BatchUploadFailureHandler INSTANCE = new BatchUploadFailureHandler();

    BatchUploadFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return m.a;
    }

    public final void invoke(String it) {
        String message = "上传失败：" + it;
        CommonUtilKt.logDebug(message);
        CommonUtilKt.showToast(it);
    }
}
