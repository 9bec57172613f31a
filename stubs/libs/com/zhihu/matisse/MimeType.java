/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
  JPEG("image/jpeg", "jpg", "jpeg"),
  PNG("image/png", "png");

  private final String mimeTypeName;
  private final String[] extensions;

  MimeType(String mimeTypeName, String... extensions) {
    this.mimeTypeName = mimeTypeName;
    this.extensions = extensions;
  }

  public static Set<MimeType> of(MimeType type, MimeType... rest) {
    return EnumSet.of(type, rest);
  }

  @Override
  public String toString() {
    return mimeTypeName;
  }

  /** Whether a file name ends in one of this type's extensions. */
  public boolean matchesName(String fileName) {
    String lower = fileName.toLowerCase(Locale.US);
    for (String extension : extensions) {
      if (lower.endsWith("." + extension)) {
        return true;
      }
    }
    return false;
  }
}
