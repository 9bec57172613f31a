/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls.
 * The app implements it (image/ExifOrientation) to give an image's rotation in quarter turns.
 */
package xyz.zpayh.hdimage.datasource;

import android.content.Context;

public interface OrientationInterceptor {

  /** Quarter turns (0-3), or -1 when this interceptor can't tell. */
  int getExifOrientation(Context context, String sourceUri);
}
