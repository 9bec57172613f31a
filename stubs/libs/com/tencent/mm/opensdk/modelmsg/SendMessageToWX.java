/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {

  private SendMessageToWX() {
  }

  /** Share request: a message to a chat (WXSceneSession), the moments (WXSceneTimeline) or favourites. */
  public static class Req extends BaseReq {

    public static final int WXSceneSession = 0;
    public static final int WXSceneTimeline = 1;
    public static final int WXSceneFavorite = 2;

    private static final String KEY_SCENE = "wxstub_sendmessage_req_scene";

    public WXMediaMessage message;
    public int scene;

    public Req() {
    }

    public Req(Bundle bundle) {
      fromBundle(bundle);
    }

    @Override
    public int getType() {
      return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putInt(KEY_SCENE, scene);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      scene = bundle.getInt(KEY_SCENE);
    }

    @Override
    public boolean checkArgs() {
      return message != null && message.checkArgs();
    }
  }

  public static class Resp extends BaseResp {

    public Resp() {
    }

    public Resp(Bundle bundle) {
      fromBundle(bundle);
    }

    @Override
    public int getType() {
      return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    }

    @Override
    public boolean checkArgs() {
      return true;
    }
  }
}
