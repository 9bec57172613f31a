package cn.garvadex.health.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WXApiBinder {
    /**
     * Writes the activity's api field: the registered IWXAPI that hands it WeChat's callbacks.
     */
    public static void setApi(WXEntryActivity activity, IWXAPI api) {
        activity.api = api;
    }
}
