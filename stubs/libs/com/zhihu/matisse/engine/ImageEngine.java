/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 * Loads the picker's thumbnails.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

  /** Shows the image at uri in imageView, cropped to a resize x resize pixel square. */
  void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
