/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

  boolean registerApp(String appId);

  void unregisterApp();

  /** Reads an answer delivered to WXEntryActivity and passes it to the handler. */
  boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

  boolean isWXAppInstalled();

  /** Sends a request to WeChat; the answer arrives later at the app's WXEntryActivity. */
  boolean sendReq(BaseReq req);

  void detach();
}
