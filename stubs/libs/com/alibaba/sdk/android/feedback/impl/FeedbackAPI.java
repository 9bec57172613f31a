/*
 * Stand-in for the Alibaba cloud feedback SDK's entry point
 * (com.aliyun.ams:alicloud-android-feedback), because that SDK is not served by Maven Central and
 * its service (Alibaba's feedback console) is not reachable here. Only the members the app calls.
 * openFeedbackActivity hands over to FeedbackActivity, the stand-in's own plain screen, which needs
 * a manifest entry. getFeedbackUnreadCount always reports 0 unread: no feedback service answers here.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {

  private static final String TAG = "FeedbackAPI";

  private static Application application;
  private static String userNick;

  private FeedbackAPI() {
  }

  public static void init(Application app, String appKey, String appSecret) {
    application = app;
    Log.d(TAG, "init appKey=" + appKey);
  }

  public static void setUserNick(String nick) {
    userNick = nick;
  }

  /** Opens the feedback screen; does nothing but log before init. */
  public static void openFeedbackActivity() {
    if (application == null) {
      Log.w(TAG, "openFeedbackActivity before init");
      return;
    }
    Intent intent = new Intent(application, FeedbackActivity.class);
    intent.putExtra(FeedbackActivity.EXTRA_NICK, userNick);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    application.startActivity(intent);
  }

  /** No feedback service answers here, so the count is always 0. */
  public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
    callback.onSuccess(0);
  }
}
