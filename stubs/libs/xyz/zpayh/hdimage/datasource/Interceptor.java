/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls.
 * The app implements it (image/RegionDecoder) to supply a region decoder for a Uri.
 */
package xyz.zpayh.hdimage.datasource;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import java.io.IOException;

public interface Interceptor {

  BitmapRegionDecoder intercept(Chain chain) throws IOException;

  interface Chain {

    /** The Uri being loaded. */
    Uri uri();

    /** Asks the rest of the chain for a decoder of the Uri; null when none can give one. */
    BitmapRegionDecoder chain(Uri uri) throws IOException;
  }
}
