/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls.
 */
package xyz.zpayh.hdimage.datasource.interceptor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class Interceptors {

  private Interceptors() {
  }

  /**
   * For a JPEG that BitmapRegionDecoder refused (the error passed in): decodes it whole with
   * BitmapFactory, re-encodes it losslessly as PNG and gives a region decoder over that. Throws
   * the original error when BitmapFactory can't decode the file either.
   */
  public static BitmapRegionDecoder fixJPEGDecoder(File file, IOException error) throws IOException {
    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
    if (bitmap == null) {
      throw error;
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
    } finally {
      bitmap.recycle();
    }
    byte[] data = bytes.toByteArray();
    return BitmapRegionDecoder.newInstance(data, 0, data.length, false);
  }
}
