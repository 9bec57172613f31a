/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 */
package com.zxy.tiny.core;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;

public class FileCompressEngine {

  private final File source;

  FileCompressEngine(File source) {
    this.source = source;
  }

  /** Compresses now, on the calling thread; the callback runs later on the main thread. */
  public void compress(final FileCallback callback) {
    String out = null;
    Throwable error = null;
    try {
      out = JpegCompressor.compress(source);
    } catch (Exception e) {
      error = e;
    }
    final String outfile = out;
    final Throwable t = error;
    JpegCompressor.MAIN.post(new Runnable() {
      @Override
      public void run() {
        callback.callback(t == null, outfile, t);
      }
    });
  }
}
