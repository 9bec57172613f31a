/*
 * Stand-in for the Alibaba cloud feedback SDK's unread-count callback
 * (com.aliyun.ams:alicloud-android-feedback), because that SDK is not served by Maven Central.
 */
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

  void onSuccess(int count);

  void onError(int code, String msg);
}
