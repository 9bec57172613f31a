/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 * Where a photo taken from the picker goes: the public Pictures folder (isPublic) or the app's own
 * external Pictures folder, shared with the camera through the FileProvider of this authority.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

  public final boolean isPublic;
  public final String authority;

  public CaptureStrategy(boolean isPublic, String authority) {
    this.isPublic = isPublic;
    this.authority = authority;
  }
}
