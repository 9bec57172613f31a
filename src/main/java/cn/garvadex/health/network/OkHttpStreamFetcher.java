/*
 * Fetches one GlideUrl over an OkHttp Call.Factory and hands Glide the response body as an
 * InputStream. loadData copies the URL and headers into a request, stores Glide's callback and
 * enqueues the call with this object as the OkHttp callback. OkHttp later calls onResponse or
 * onFailure on its own thread, and these report to the stored callback. Glide calls cleanup to
 * close the stream and body and drop the callback, and cancel to stop a call in flight. The fields
 * are therefore read and written from both Glide's thread and OkHttp's callback thread.
 */
package cn.garvadex.health.network;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory client;

    private final GlideUrl url;
    private InputStream stream;
    /**
     * Volatile, so a cancel issued on another thread sees the call stored by loadData.
     */
    private volatile Call call;
    private ResponseBody responseBody;

    private DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.client = client;
        this.url = url;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.checkParameterIsNotNull(priority, "priority");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        Map<String, String> mapHeaders = url.getHeaders();
        // Headers from the GlideUrl are copied one by one; addHeader appends and does not replace
        // an existing value with the same name.
        for (Map.Entry<String, String> entry : mapHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        // Stored before the call is enqueued, so a response arriving on OkHttp's thread finds it
        // set.
        this.callback = callback;
        call = client.newCall(request);
        Call currentCall = call;
        if (currentCall != null) {
            // enqueue returns at once; the outcome arrives later through onResponse or onFailure.
            currentCall.enqueue((Callback)this);
        }
    }

    @Override
    public void cleanup() {
        try {
            InputStream inputStream = stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }

        ResponseBody body = responseBody;
        if (body != null) {
            body.close();
        }

        // After cleanup, a late onResponse or onFailure finds no callback and reports nothing to
        // Glide.
        callback = (DataFetcher.DataCallback)null;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        // Reads the volatile field once into a local, so the null check and cancel act on the same
        // call; OkHttp then reports the cancelled call through onFailure.
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        DataFetcher.DataCallback<? super InputStream> currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.onLoadFailed((Exception)e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Kept even for an unsuccessful response so that cleanup can close it.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = responseBody;
            if (body != null) {
                long contentLength = body.contentLength();
                // The stream is wrapped together with the length OkHttp reports, which is -1 when
                // the server gave none.
                this.stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(body.byteStream(), contentLength);
                DataFetcher.DataCallback<? super InputStream> currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.onDataReady(stream);
                }
            } else {
                // A successful response without a body throws here on OkHttp's callback thread
                // instead of reporting to Glide's callback.
                throw new NullPointerException("ResponseBody must not be null");
            }
        } else {
            // Any status outside 200 to 299 fails the load with an HttpException carrying the
            // message and code; a 404 reports code 404.
            DataFetcher.DataCallback<? super InputStream> currentCallback = callback;
            if (currentCallback != null) {
                currentCallback.onLoadFailed((Exception)(new com.bumptech.glide.load.HttpException(response.message(), response.code())));
            }
        }

    }
}
