/*
 * Web view client for WebViewActivity. It turns image loading on once a page finishes, cancels any
 * load that hits an SSL error, and handles every link itself: http and https links load in the
 * same view, and other schemes go to the system as a VIEW intent.
 */
package cn.garvadex.health.ui.webview;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.garvadex.health.widget.SherlockWebView;

public final class WebClient extends WebViewClient {
   final SherlockWebView $webView;
   final WebViewActivity $activity;
   final String $url;

   @Override
   public void onPageFinished(WebView view, String url) {
      WebSettings settings = this.$webView.getSettings();
      // WebViewActivity turns automatic image loading on only from API 19. On older devices images
      // stay off until the first page finishes and are switched on here.
      if (!settings.getLoadsImagesAutomatically()) {
         WebSettings currentSettings = this.$webView.getSettings();
         currentSettings.setLoadsImagesAutomatically(true);
      }

   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      if (handler != null) {
         handler.cancel();
      }

   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String url;
      if (request != null) {
         if (Build.VERSION.SDK_INT >= 21) {
            url = request.getUrl().toString();
         } else {
            url = request.toString();
         }

         // A link with any other scheme, such as tel:, opens in whatever app handles it. If
         // starting that app throws, the error is printed and the link is still consumed.
         if (!url.startsWith("http://") && !url.startsWith("https://")) {
            try {
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
               this.$activity.startActivity(intent);
            } catch (Throwable e) {
               e.printStackTrace();
            }

            return true;
         } else {
            if (view != null) {
               view.loadUrl(url);
            }

            return true;
         }
      } else {
         // With no request, returning false lets the web view load the URL itself.
         return false;
      }
   }

   WebClient(SherlockWebView webView, WebViewActivity activity, String url) {
      this.$webView = webView;
      this.$activity = activity;
      this.$url = url;
   }
}
