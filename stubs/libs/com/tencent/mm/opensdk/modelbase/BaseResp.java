/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

  /** Intent extra naming which ConstantsAPI.COMMAND_* a response answers. */
  public static final String KEY_COMMAND_TYPE = BaseReq.KEY_COMMAND_TYPE;
  private static final String KEY_ERRCODE = "wxstub_baseresp_errcode";
  private static final String KEY_ERRSTR = "wxstub_baseresp_errstr";
  private static final String KEY_TRANSACTION = "wxstub_baseresp_transaction";
  private static final String KEY_OPENID = "wxstub_baseresp_openid";

  public interface ErrCode {
    int ERR_OK = 0;
    int ERR_COMM = -1;
    int ERR_USER_CANCEL = -2;
    int ERR_SENT_FAILED = -3;
    int ERR_AUTH_DENIED = -4;
    int ERR_UNSUPPORT = -5;
    int ERR_BAN = -6;
  }

  public int errCode;
  public String errStr;
  public String transaction;
  public String openId;

  /** One of ConstantsAPI.COMMAND_*. */
  public abstract int getType();

  public void toBundle(Bundle bundle) {
    bundle.putInt(KEY_COMMAND_TYPE, getType());
    bundle.putInt(KEY_ERRCODE, errCode);
    bundle.putString(KEY_ERRSTR, errStr);
    bundle.putString(KEY_TRANSACTION, transaction);
    bundle.putString(KEY_OPENID, openId);
  }

  public void fromBundle(Bundle bundle) {
    errCode = bundle.getInt(KEY_ERRCODE);
    errStr = bundle.getString(KEY_ERRSTR);
    transaction = bundle.getString(KEY_TRANSACTION);
    openId = bundle.getString(KEY_OPENID);
  }

  public abstract boolean checkArgs();
}
