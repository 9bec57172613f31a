/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 */
package com.zxy.tiny.core;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;

public class FileBatchCompressEngine {

  private final File[] sources;

  FileBatchCompressEngine(File[] sources) {
    this.sources = sources;
  }

  /**
   * Compresses every source now, on the calling thread; the callback runs later on the main
   * thread. One failure fails the batch.
   */
  public void batchCompress(final FileBatchCallback callback) {
    String[] out = new String[sources.length];
    Throwable error = null;
    try {
      for (int n = 0; n < sources.length; n++) {
        out[n] = JpegCompressor.compress(sources[n]);
      }
    } catch (Exception e) {
      error = e;
      out = null;
    }
    final String[] outfiles = out;
    final Throwable t = error;
    JpegCompressor.MAIN.post(new Runnable() {
      @Override
      public void run() {
        callback.callback(t == null, outfiles, t);
      }
    });
  }
}
