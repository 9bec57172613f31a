/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {

  /** outfiles are the compressed JPEGs' paths in the sources' order, null when isSuccess is false. */
  void callback(boolean isSuccess, String[] outfiles, Throwable t);
}
