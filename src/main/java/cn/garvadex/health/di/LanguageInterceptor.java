/*
 * OkHttp interceptor that AppModule.provideOkHttpClient installs first. Each request is rebuilt
 * with a lang-nb header whose value is the R.string.lang resource, then passed down the chain.
 */
package cn.garvadex.health.di;

import android.content.res.Resources;

import cn.garvadex.health.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 为请求添加语言请求头
 */
final class LanguageInterceptor implements Interceptor {
    final Resources resources;

    LanguageInterceptor(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends rather than replaces, and the string is read on every request, so it
        // follows the current resources' locale.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("lang-nb", resources.getString(R.string.lang))
                .build());
    }
}
