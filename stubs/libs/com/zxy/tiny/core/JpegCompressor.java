/*
 * Stand-in for Tiny (com.zxy.android:tiny), because that library is not served by Maven Central.
 * Only the members the app calls.
 * Decodes an image with BitmapFactory, scaled down by a power of two until its longer side is at
 * most MAX_SIDE pixels, and writes it as a JPEG into the app's cache folder (cache/tiny).
 */
package com.zxy.tiny.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

final class JpegCompressor {

  static final Handler MAIN = new Handler(Looper.getMainLooper());

  private static final int MAX_SIDE = 1920;
  private static final int QUALITY = 76;
  private static final AtomicInteger COUNTER = new AtomicInteger();

  private JpegCompressor() {
  }

  static String compress(File source) throws IOException {
    Application app = Tiny.getInstance().getApplication();
    if (app == null) {
      throw new IllegalStateException("Tiny.getInstance().init(application) was not called");
    }
    if (source == null || !source.isFile()) {
      throw new IOException("no such image: " + source);
    }
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      throw new IOException("not an image: " + source);
    }
    int longer = Math.max(bounds.outWidth, bounds.outHeight);
    int sample = 1;
    while (longer / sample > MAX_SIDE) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
    if (bitmap == null) {
      throw new IOException("cannot decode " + source);
    }
    if (bitmap.hasAlpha()) {
      // JPEG has no alpha: lay the image on white so transparent parts don't turn black.
      Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(opaque);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(bitmap, 0, 0, null);
      bitmap.recycle();
      bitmap = opaque;
    }
    File dir = new File(app.getCacheDir(), "tiny");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    File out = new File(dir, "tiny-" + System.currentTimeMillis() + "-" + COUNTER.incrementAndGet() + ".jpg");
    try (OutputStream stream = new FileOutputStream(out)) {
      if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
        throw new IOException("cannot encode " + source);
      }
    } finally {
      bitmap.recycle();
    }
    return out.getAbsolutePath();
  }
}
