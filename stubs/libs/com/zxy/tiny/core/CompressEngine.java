/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 */
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {

  private final File[] sources;

  public CompressEngine(File[] sources) {
    this.sources = sources;
  }

  /** Compresses the first source into one file. */
  public FileCompressEngine asFile() {
    return new FileCompressEngine(sources.length == 0 ? null : sources[0]);
  }

  /** Compresses every source, one file each. */
  public FileBatchCompressEngine batchAsFile() {
    return new FileBatchCompressEngine(sources);
  }
}
