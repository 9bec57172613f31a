/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

  static final String KEY_COMMAND_TYPE = "wxstub_command_type";
  private static final String KEY_TRANSACTION = "wxstub_basereq_transaction";
  private static final String KEY_OPENID = "wxstub_basereq_openid";

  public String transaction;
  public String openId;

  /** One of ConstantsAPI.COMMAND_*. */
  public abstract int getType();

  public void toBundle(Bundle bundle) {
    bundle.putInt(KEY_COMMAND_TYPE, getType());
    bundle.putString(KEY_TRANSACTION, transaction);
    bundle.putString(KEY_OPENID, openId);
  }

  public void fromBundle(Bundle bundle) {
    transaction = bundle.getString(KEY_TRANSACTION);
    openId = bundle.getString(KEY_OPENID);
  }

  /** Whether the request is complete enough to send. */
  public abstract boolean checkArgs();
}
