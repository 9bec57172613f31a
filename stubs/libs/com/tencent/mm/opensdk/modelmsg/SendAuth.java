/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

  private SendAuth() {
  }

  /** Sign-in request: scope (e.g. "snsapi_userinfo") is required, state comes back unchanged. */
  public static class Req extends BaseReq {

    private static final String KEY_SCOPE = "wxstub_sendauth_req_scope";
    private static final String KEY_STATE = "wxstub_sendauth_req_state";

    public String scope;
    public String state;

    public Req() {
    }

    public Req(Bundle bundle) {
      fromBundle(bundle);
    }

    @Override
    public int getType() {
      return ConstantsAPI.COMMAND_SENDAUTH;
    }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putString(KEY_SCOPE, scope);
      bundle.putString(KEY_STATE, state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      scope = bundle.getString(KEY_SCOPE);
      state = bundle.getString(KEY_STATE);
    }

    @Override
    public boolean checkArgs() {
      return scope != null && scope.length() > 0;
    }
  }

  /** Sign-in answer: on success, code is the one-time code the backend trades for the user. */
  public static class Resp extends BaseResp {

    private static final String KEY_CODE = "wxstub_sendauth_resp_code";
    private static final String KEY_STATE = "wxstub_sendauth_resp_state";

    public String code;
    public String state;

    public Resp() {
    }

    public Resp(Bundle bundle) {
      fromBundle(bundle);
    }

    @Override
    public int getType() {
      return ConstantsAPI.COMMAND_SENDAUTH;
    }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putString(KEY_CODE, code);
      bundle.putString(KEY_STATE, state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      code = bundle.getString(KEY_CODE);
      state = bundle.getString(KEY_STATE);
    }

    @Override
    public boolean checkArgs() {
      return true;
    }
  }
}
