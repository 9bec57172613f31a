/*
 * Declares the WebViewActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.webview.WebViewActivity;

import dagger.android.AndroidInjector;

public abstract class WebViewActivityModule {

    public interface Subcomponent extends AndroidInjector<WebViewActivity> {
        abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {

        }
    }

}
