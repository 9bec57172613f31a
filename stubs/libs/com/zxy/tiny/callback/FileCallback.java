/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 */
package com.zxy.tiny.callback;

public interface FileCallback {

  /** outfile is the compressed JPEG's path, null when isSuccess is false. */
  void callback(boolean isSuccess, String outfile, Throwable t);
}
