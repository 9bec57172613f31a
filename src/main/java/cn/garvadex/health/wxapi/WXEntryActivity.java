package cn.garvadex.health.wxapi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;

import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen (WeChat starts <package>.wxapi.WXEntryActivity). It shows nothing:
 * it reads the answer, posts it into LiveDataRegistry for the screen that asked, and finishes.
 * A login code goes out as AuthResult, a code for binding WeChat to the profile as
 * BindAuthResult, a share's outcome as ShareResult.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, SubcomponentMarker {

    // Written by WXApiBinder.
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // A cancelled or refused sign-in brings no code; the asking screen stays as it was.
            if (auth.errCode != BaseResp.ErrCode.ERR_OK) {
                return;
            }
            if (WXShare.STATE_LOGIN.equals(auth.state)) {
                post(AuthResult.class, new AuthResult(auth.code));
            } else if (WXShare.STATE_BIND.equals(auth.state)) {
                post(BindAuthResult.class, new BindAuthResult(auth.code));
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            post(ShareResult.class, new ShareResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errStr));
        }
    }

    /**
     * Same as the app's other events: postValue reaches the current observers; with none yet,
     * setValue keeps the value for the first one.
     */
    private static void post(Class<?> key, Object value) {
        LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
        if (registry.getLiveDataMap().containsKey(key)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(key);
            if (liveData != null) {
                liveData.postValue(value);
            }
        } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(value);
            registry.getLiveDataMap().put(key, liveData);
        }
    }
}
