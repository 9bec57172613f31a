/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), because its requests are served by the
 * WeChat app, which cannot run here. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

  public String webpageUrl;

  public WXWebpageObject() {
  }

  public WXWebpageObject(String url) {
    this.webpageUrl = url;
  }

  @Override
  public int type() {
    return TYPE_URL;
  }

  @Override
  public boolean checkArgs() {
    return webpageUrl != null && webpageUrl.length() > 0;
  }
}
