/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 * Answers as the WeChat app would, at once and always with success: the answer is put into an
 * Intent that starts the app's <context package>.wxapi.WXEntryActivity, whose handleIntent call
 * reads it back. A sign-in answer carries the request's state and the code
 * "wx:<openid>:<nonce>", where openid is the system property wechat.openid (default "stub-openid")
 * and nonce counts sign-ins from 1 in this process; the backend stand-in reads the openid back out
 * of the code.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.concurrent.atomic.AtomicInteger;

final class StandInWXAPI implements IWXAPI {

  private static final String TAG = "WXAPI";
  private static final AtomicInteger NONCE = new AtomicInteger();

  private Context context;
  private String appId;

  StandInWXAPI(Context context, String appId) {
    this.context = context;
    this.appId = appId;
  }

  @Override
  public boolean registerApp(String appId) {
    this.appId = appId;
    return context != null;
  }

  @Override
  public void unregisterApp() {
    appId = null;
  }

  @Override
  public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
    if (intent == null || handler == null) {
      return false;
    }
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return false;
    }
    switch (extras.getInt(BaseResp.KEY_COMMAND_TYPE, 0)) {
      case ConstantsAPI.COMMAND_SENDAUTH:
        handler.onResp(new SendAuth.Resp(extras));
        return true;
      case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
        handler.onResp(new SendMessageToWX.Resp(extras));
        return true;
      default:
        return false;
    }
  }

  @Override
  public boolean isWXAppInstalled() {
    return true;
  }

  @Override
  public boolean sendReq(BaseReq req) {
    if (context == null || req == null || !req.checkArgs()) {
      return false;
    }
    BaseResp resp;
    if (req instanceof SendAuth.Req) {
      SendAuth.Resp auth = new SendAuth.Resp();
      auth.state = ((SendAuth.Req) req).state;
      auth.code = "wx:" + System.getProperty("wechat.openid", "stub-openid") + ":" + NONCE.incrementAndGet();
      resp = auth;
    } else if (req instanceof SendMessageToWX.Req) {
      resp = new SendMessageToWX.Resp();
    } else {
      Log.w(TAG, "request type " + req.getType() + " is not answered");
      return false;
    }
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    resp.transaction = req.transaction;
    Bundle extras = new Bundle();
    resp.toBundle(extras);

    String pkg = context.getPackageName();
    Intent intent = new Intent();
    intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
    intent.putExtras(extras);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e(TAG, "no " + pkg + ".wxapi.WXEntryActivity to answer", e);
      return false;
    }
    return true;
  }

  @Override
  public void detach() {
    context = null;
  }
}
