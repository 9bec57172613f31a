/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

  private WXAPIFactory() {
  }

  public static IWXAPI createWXAPI(Context context, String appId) {
    return createWXAPI(context, appId, true);
  }

  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new StandInWXAPI(context, appId);
  }
}
