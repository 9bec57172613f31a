package com.alvatec.lib;

import android.arch.lifecycle.LiveData;

import java.io.File;
import java.util.List;

/**
 * Compression contract for files, a single file or paths, each reporting a CompressResult through
 * observable LiveData.
 */
public interface ImageCompressor {

  LiveData<CompressResult<List<File>>> compressFiles(List<? extends File> files);

  LiveData<CompressResult<File>> compressFile(File file);

  LiveData<CompressResult<List<String>>> compressPaths(List<String> paths);

}
