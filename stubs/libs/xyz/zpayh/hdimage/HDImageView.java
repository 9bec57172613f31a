/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls. An ImageView that shows the image at a Uri or path:
 * the bytes are read off the main thread (http/https over HttpURLConnection, a path or file:// from
 * the file, any other Uri through the ContentResolver), decoded with BitmapFactory scaled down by a
 * power of two to at most MAX_SIDE pixels on the longer side, turned upright from its EXIF
 * orientation, then shown on the main thread, which is also where the listener hears about it.
 * No tiling or zooming: the image is shown whole.
 */
package xyz.zpayh.hdimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.media.ExifInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import xyz.zpayh.hdimage.util.UriUtil;

public class HDImageView extends ImageView {

  private static final int MAX_SIDE = 2048;
  private static final int TIMEOUT_MS = 15000;

  private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      Thread thread = new Thread(r, "HDImageView-loader");
      thread.setDaemon(true);
      return thread;
    }
  });

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private OnBitmapLoadListener onBitmapLoadListener;
  /** Counts setImageURI calls, so that only the latest load is shown. */
  private int loadCount;

  public HDImageView(Context context) {
    super(context);
  }

  public HDImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnBitmapLoadListener(OnBitmapLoadListener listener) {
    this.onBitmapLoadListener = listener;
  }

  /** A Uri string (http, https, file, content, android.resource) or a plain file path. */
  public void setImageURI(String uri) {
    setImageURI(uri == null ? null : Uri.parse(uri));
  }

  /** Clears the view, then loads the image; null only clears. */
  @Override
  public void setImageURI(final Uri uri) {
    final int load = ++loadCount;
    setImageDrawable(null);
    if (uri == null) {
      return;
    }
    final Context context = getContext().getApplicationContext();
    LOADER.execute(new Runnable() {
      @Override
      public void run() {
        Bitmap bitmap = null;
        Exception error = null;
        try {
          bitmap = decode(context, uri);
        } catch (Exception e) {
          error = e;
        } catch (OutOfMemoryError e) {
          error = new IOException("out of memory decoding " + uri, e);
        }
        final Bitmap result = bitmap;
        final Exception failure = error;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            deliver(load, result, failure);
          }
        });
      }
    });
  }

  private void deliver(int load, Bitmap bitmap, Exception error) {
    if (load != loadCount) {
      return;
    }
    OnBitmapLoadListener listener = onBitmapLoadListener;
    if (error != null) {
      if (listener != null) {
        listener.onBitmapLoadError(error);
      }
      return;
    }
    setImageBitmap(bitmap);
    if (listener != null) {
      listener.onBitmapLoaded(bitmap.getWidth(), bitmap.getHeight());
      listener.onBitmapLoadReady();
    }
  }

  private static Bitmap decode(Context context, Uri uri) throws IOException {
    byte[] data = read(context, uri);
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      throw new IOException("not an image: " + uri);
    }
    int longer = Math.max(bounds.outWidth, bounds.outHeight);
    int sample = 1;
    while (longer / sample > MAX_SIDE) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    if (bitmap == null) {
      throw new IOException("cannot decode " + uri);
    }
    int degrees = rotation(data);
    if (degrees == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    if (upright != bitmap) {
      bitmap.recycle();
    }
    return upright;
  }

  private static int rotation(byte[] data) {
    try {
      ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException | RuntimeException e) {
      return 0;
    }
  }

  private static byte[] read(Context context, Uri uri) throws IOException {
    String scheme = uri.getScheme();
    if (UriUtil.isNetworkUri(uri)) {
      HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      try {
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
          throw new IOException("HTTP " + code + " for " + uri);
        }
        try (InputStream in = connection.getInputStream()) {
          return readAll(in);
        }
      } finally {
        connection.disconnect();
      }
    }
    if (scheme == null || "file".equalsIgnoreCase(scheme)) {
      try (InputStream in = new FileInputStream(uri.getPath())) {
        return readAll(in);
      }
    }
    InputStream stream = context.getContentResolver().openInputStream(uri);
    if (stream == null) {
      throw new FileNotFoundException("no stream for " + uri);
    }
    try (InputStream in = stream) {
      return readAll(in);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[16 * 1024];
    int count;
    while ((count = in.read(buffer)) != -1) {
      out.write(buffer, 0, count);
    }
    return out.toByteArray();
  }
}
