/*
 * Stand-in for the WeChat app (a sign-in and share service), which cannot run here. The WeChat open
 * SDK (com.tencent.mm.opensdk, from Maven Central) is real; under Robolectric this shadow of its
 * WXAPIFactory hands out an IWXAPI that answers as the WeChat app would, at once and always with
 * success: the SDK's response class is put into an Intent (its toBundle) that starts the app's
 * <context package>.wxapi.WXEntryActivity, whose handleIntent call reads it back (fromBundle).
 * A sign-in answer carries the request's state and the code "wx:<openid>:<nonce>", where openid is
 * the system property wechat.openid (default "stub-openid") and nonce counts sign-ins from 1 in
 * this process; the backend stand-in reads the openid back out of the code.
 */
package shadows;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
public class ShadowWXAPIFactory {

  @Implementation
  protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new WeChatApp(context);
  }

  private static final class WeChatApp implements IWXAPI {

    private static final String TAG = "WXAPI";
    /** The extra the SDK's BaseResp.toBundle writes its command type (ConstantsAPI.COMMAND_*) to. */
    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final AtomicInteger NONCE = new AtomicInteger();

    private Context context;

    WeChatApp(Context context) {
      this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
      return context != null;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
      return registerApp(appId);
    }

    @Override
    public void unregisterApp() {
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
      switch (extras.getInt(KEY_COMMAND_TYPE, ConstantsAPI.COMMAND_UNKNOWN)) {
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
    public int getWXAppSupportAPI() {
      return Build.SDK_INT;
    }

    @Override
    public boolean openWXApp() {
      return false;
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

    /** The WeChat app asks this app nothing, so there is no request to answer. */
    @Override
    public boolean sendResp(BaseResp resp) {
      return false;
    }

    @Override
    public void detach() {
      context = null;
    }

    @Override
    public void setLogImpl(ILog log) {
    }
  }
}
