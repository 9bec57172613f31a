package cn.garvadex.health.network;

import android.content.Context;

import com.bumptech.glide.c.c.g;
import com.bumptech.glide.d.d;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;

import java.io.InputStream;

import okhttp3.e;
import okhttp3.x;

public final class OkHttpGlideModule extends d {

    @Override
    public void a(Context context, e_2 glide, j registry) {
        a.c.b.j.b(context, "context");
        a.c.b.j.b(glide, "glide");
        a.c.b.j.b(registry, "registry");
        com.a.a.a_2.a("添加stetho拦截器");
        // One client with default settings, shared by every loader the factory creates.
        x client = new x.a_2().a();
        a.c.b.j.a(client, "client");
        // Model type g is served as an InputStream through OkHttp.
        registry.b(g.class, InputStream.class, new OkHttpUrlLoader.Factory((e.a_2) client));
    }
}
