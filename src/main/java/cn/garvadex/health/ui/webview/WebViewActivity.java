/*
 * In-app browser that opens the URL passed as "URL" in its arguments, and finishes at once when
 * that value is missing or empty. onCreate sets up the SherlockWebView with WebClient for
 * navigation and a WebChromeClient that feeds progress and page title into the data binding. The
 * binding field is the shared state: pause, resume and destroy reach the web view through it, and
 * onDestroy sets it to null, so chrome callbacks that read it through getBinding do nothing after
 * that. The back key walks web history before leaving, and pause and resume also report page
 * timing to MobclickAgent.
 */
package cn.garvadex.health.ui.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.WebViewBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.widget.SherlockWebView;
import cn.melsalin.statusbar.StatusBarUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class WebViewActivity extends BaseActivity implements SubcomponentMarker {
    public static final Companion Companion = new Companion();
    private WebViewBinding binding;

    private HashMap viewCache11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is non-null from here until onDestroy, and each later reader checks it for
        // null.
        this.binding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_webview);
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // -1 is the ARGB value 0xFFFFFFFF, so the status bar is colored opaque white.
        StatusBarUtils.setColor(this, -1);
        Bundle args = this.getArgs();
        String startUrl;
        if (args != null) {
            startUrl = args.getString("URL");
        } else {
            startUrl = null;
        }

        CharSequence urlText = (CharSequence) startUrl;
        boolean isEmpty = false;
        // A null or "" URL gives isEmpty true, and the activity finishes without loading anything;
        // any string of length one or more goes on to set up the web view.
        if (urlText != null && urlText.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            this.finish();
        } else {
            final SherlockWebView webView = this.binding.webView;

            // Re-applies the screen density adaptation when the web view reports over-scroll.
            final class OverScrollCallback extends Lambda implements Function0 {
                final String startUrl;

                OverScrollCallback(String url) {
                    super(0);
                    this.startUrl = url;
                }

                @Override
                public Object invoke() {
                    this.applyDensity();
                    return Unit.INSTANCE;
                }

                public final void applyDensity() {
                    CommonUtilKt.adaptDensity(WebViewActivity.this, 375, true);
                }
            }
            // Each over-scroll that the web view reports runs adaptDensity on this activity again
            // with the arguments 375 and true.
            webView.setOverScrollModeListener((Function0) (new OverScrollCallback(startUrl)));
            WebSettings settings = webView.getSettings();
            // Images load automatically only from API 19; on older versions
            // WebClient.onPageFinished switches them on after the first page.
            settings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
            webView.setWebViewClient((WebViewClient) (new WebClient(webView, this, startUrl)));
            webView.setWebChromeClient((WebChromeClient) (new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    WebViewBinding progressBinding = WebViewActivity.getBinding(WebViewActivity.this);
                    if (progressBinding != null) {
                        // Indeterminate becomes true once progress reaches 100 and is false below
                        // that. For example, 60 gives indeterminate false and progress 60.
                        progressBinding.setIndeterminate(Boolean.valueOf(newProgress >= 100));
                    }

                    WebViewBinding currentBinding = WebViewActivity.getBinding(WebViewActivity.this);
                    if (currentBinding != null) {
                        currentBinding.setProgress(Integer.valueOf(newProgress));
                    }

                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    WebViewBinding titleBinding = WebViewActivity.getBinding(WebViewActivity.this);
                    if (titleBinding != null) {
                        titleBinding.setTitle(title);
                    }

                }
            }));
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched from the network
            // instead of the HTTP cache.
            webSettings.setCacheMode(2);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportZoom(false);
            webSettings.supportMultipleWindows();
            webSettings.setAllowFileAccess(true);
            webSettings.setNeedInitialFocus(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            // The URL is loaded only after the clients and settings are in place, so the first
            // page already uses them.
            webView.loadUrl(startUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            SherlockWebView webView = currentBinding.webView;
            if (webView != null) {
                // The web view is destroyed first, and then the binding is cleared, so chrome
                // callbacks arriving later find null and return.
                webView.destroy();
            }
        }

        this.binding = (WebViewBinding) null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebViewBinding currentBinding = this.binding;
        // keyCode 4 is KeyEvent.KEYCODE_BACK. When the page has history, the key goes back one
        // page and is consumed; otherwise it falls through to the default handling.
        if (keyCode == 4 && currentBinding != null && currentBinding.webView.canGoBack()) {
            currentBinding.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            SherlockWebView webView = currentBinding.webView;
            if (webView != null) {
                webView.onPause();
            }
        }

        // The fixed page name makes every visit to this browser count as the same analytics page,
        // and onPageEnd here pairs with onPageStart in onResume.
        MobclickAgent.onPageEnd("内置浏览器");
        MobclickAgent.onPause((Context) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            SherlockWebView webView = currentBinding.webView;
            if (webView != null) {
                webView.onResume();
            }
        }

        MobclickAgent.onPageStart("内置浏览器");
        MobclickAgent.onResume((Context) this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    /**
     * Returns whatever the field holds at that moment, including null after onDestroy, which is
     * why the chrome client checks each result.
     */
    public static final WebViewBinding getBinding(WebViewActivity activity) {
        return activity.binding;
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup.
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }

        // Views are keyed by id. The first call for an id runs findViewById and caches the result,
        // so a second call returns the cached view. A lookup that finds nothing stores null, so
        // that id is searched again on the next call.
        View view = (View) this.viewCache11.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache11.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
