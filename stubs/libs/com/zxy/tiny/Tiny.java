/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 * Compresses really: see core.JpegCompressor.
 */
package com.zxy.tiny;

import android.app.Application;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public final class Tiny {

  private static final Tiny INSTANCE = new Tiny();

  private Application application;

  private Tiny() {
  }

  public static Tiny getInstance() {
    return INSTANCE;
  }

  public synchronized void init(Application application) {
    this.application = application;
  }

  public synchronized Application getApplication() {
    return application;
  }

  public CompressEngine source(File file) {
    return new CompressEngine(new File[]{file});
  }

  public CompressEngine source(File[] files) {
    return new CompressEngine(files.clone());
  }

  public CompressEngine source(String[] paths) {
    File[] files = new File[paths.length];
    for (int n = 0; n < paths.length; n++) {
      files[n] = paths[n] == null ? null : new File(paths[n]);
    }
    return new CompressEngine(files);
  }
}
