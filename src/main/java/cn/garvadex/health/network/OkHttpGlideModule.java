/*
 * Makes Glide fetch GlideUrl models over OkHttp. When Glide registers components, it builds a
 * default OkHttpClient and installs a loader factory that hands that client to OkHttpUrlLoader,
 * which creates an OkHttpStreamFetcher for each load.
 */
package cn.garvadex.health.network;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(glide, "glide");
        Intrinsics.checkParameterIsNotNull(registry, "registry");
        com.a.klog.KLog.verbose("添加stetho拦截器");
        OkHttpClient client = new OkHttpClient.Builder().build();
        Intrinsics.checkExpressionValueIsNotNull(client, "client");
        // replace, unlike append, drops Glide's existing loaders for the GlideUrl-to-InputStream
        // pair, so every such load goes through this one client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory((Call.Factory) client));
    }
}
