package com.alvatec.lib;

import com.alvatec.lib.compress.LiveCompressor;

/**
 * Holds the single app-wide access point for the image compressor.
 */
public final class CompressorHolder {

  public static final CompressorHolder INSTANCE;

  private CompressorHolder() {
  }

  public final ImageCompressor getCompressor() {
    // Returns whatever LiveCompressor.INSTANCE holds, cast to the interface.
    return (ImageCompressor) LiveCompressor.INSTANCE;
  }

  static {
    CompressorHolder holder = new CompressorHolder();
    INSTANCE = holder;
  }

}
