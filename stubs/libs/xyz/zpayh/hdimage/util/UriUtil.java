/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls.
 */
package xyz.zpayh.hdimage.util;

import android.net.Uri;

public final class UriUtil {

  private UriUtil() {
  }

  /** True for http and https Uris. */
  public static boolean isNetworkUri(Uri uri) {
    if (uri == null) {
      return false;
    }
    String scheme = uri.getScheme();
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }
}
