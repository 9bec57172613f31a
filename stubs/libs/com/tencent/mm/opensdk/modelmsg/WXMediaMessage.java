/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXMediaMessage {

  public static final int THUMB_LENGTH_LIMIT = 65536;
  public static final int TITLE_LENGTH_LIMIT = 512;
  public static final int DESCRIPTION_LENGTH_LIMIT = 1024;

  /** What a message carries (a web page, ...). */
  public interface IMediaObject {
    int TYPE_URL = 5;

    int type();

    boolean checkArgs();
  }

  public String title;
  public String description;
  public byte[] thumbData;
  public IMediaObject mediaObject;

  public WXMediaMessage() {
  }

  public WXMediaMessage(IMediaObject mediaObject) {
    this.mediaObject = mediaObject;
  }

  /** Stores the bitmap as JPEG bytes in thumbData. */
  public void setThumbImage(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
    thumbData = out.toByteArray();
  }

  boolean checkArgs() {
    if (mediaObject == null || !mediaObject.checkArgs()) {
      return false;
    }
    if (thumbData != null && thumbData.length > THUMB_LENGTH_LIMIT) {
      return false;
    }
    if (title != null && title.length() > TITLE_LENGTH_LIMIT) {
      return false;
    }
    return description == null || description.length() <= DESCRIPTION_LENGTH_LIMIT;
  }
}
