package cn.garvadex.health.network;

import a.c.b.j;

import com.bumptech.glide.c.a.d;
import com.bumptech.glide.c.c.g;
import com.bumptech.glide.i;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.ad;
import okhttp3.e;
import okhttp3.f;

/**
 * Fetches one url through OkHttp. It keeps the stream and response body so that b() can close
 * both.
 */
public final class OkHttpStreamFetcher implements com.bumptech.glide.c.a.d<InputStream>, f {

    private final e.a_2 client;

    private final g url;
    private InputStream stream;
    /**
     * Volatile so that d(), which may run on another thread, sees the call assigned in a(priority,
     * callback).
     */
    private volatile e call;
    private ad responseBody;

    private d.a_2<? super InputStream> callback;

    public OkHttpStreamFetcher(e.a_2 client, g url) {
        j.b(client, "client");
        j.b(url, "url");
        this.client = client;
        this.url = url;
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public void a(i priority, d.a_2<? super InputStream> callback) {
        j.b(priority, "priority");
        j.b(callback, "callback");
        aa.a_2 builder = new aa.a_2().a(url.b());
        Map<String, String> mapHeaders = url.c();
        // Every entry of url.c() becomes a request header. An empty map adds none.
        for (Map.Entry<String, String> entry : mapHeaders.entrySet()) {
            builder.b(entry.getKey(), entry.getValue());
        }

        aa request = builder.d();
        // Stored before the call gets this object as listener, so a fast response already finds it
        // set.
        this.callback = callback;
        call = client.a(request);
        e currentCall = call;
        if (currentCall != null) {
            currentCall.a((f)this);
        }
    }

    @Override
    public void b() {
        // A failed stream close is ignored so that the body below is still closed.
        try {
            InputStream inputStream = stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }

        ad body = responseBody;
        if (body != null) {
            body.close();
        }

        // With the callback cleared, any later onResponse or onFailure delivers nothing.
        callback = (d.a_2)null;
    }

    @Override
    public com.bumptech.glide.c.a_2 c() {
        return com.bumptech.glide.c.a_2.REMOTE;
    }

    @Override
    public void d() {
        e currentCall = call;
        if (currentCall != null) {
            currentCall.c();
        }
    }

    @Override
    public void onFailure(e call, IOException e) {
        j.b(e, "e");
        d.a_2<? super InputStream> currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.a((Exception)e);
        }
    }

    @Override
    public void onResponse(e call, ac response) {
        j.b(call, "call");
        j.b(response, "response");
        // Kept before the success check so that b() closes the body on both paths.
        this.responseBody = response.g();
        if (response.c()) {
            ad body = responseBody;
            if (body != null) {
                long contentLength = body.contentLength();
                this.stream = com.bumptech.glide.h.c.a(body.byteStream(), contentLength);
                d.a_2<? super InputStream> currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.a(stream);
                }
            } else {
                // A successful response without a body throws instead of reporting through the
                // callback.
                throw new NullPointerException("ResponseBody must not be null");
            }
        } else {
            d.a_2<? super InputStream> currentCallback = callback;
            if (currentCallback != null) {
                // A non-success response is reported as an exception built from response.d() and
                // response.b().
                currentCallback.a((Exception)(new com.bumptech.glide.c.e(response.d(), response.b())));
            }
        }

    }
}
