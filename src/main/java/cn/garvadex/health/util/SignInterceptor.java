/*
 * OkHttp interceptor that wraps each JSON request body in an envelope. The envelope carries a
 * random id, a signature, the caller name and the app version code, with the original body nested
 * under "data". Upload endpoints pass through unchanged.
 */
package cn.garvadex.health.util;

import cn.garvadex.health.HealthApp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 接口认证拦截器
 */
public final class SignInterceptor implements Interceptor {
    private final Gson gson;
    private final Random random;
    private final JsonParser jsonParser;
    private final long appVersion;

    public SignInterceptor(Gson gson, HealthApp app) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(app, "app");
        this.gson = gson;
        random = new SecureRandom();
        jsonParser = new JsonParser();
        appVersion = CommonUtilKt.getVersionCode(app);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Response response;
        Request request = chain.request();
        String path = request.url().encodedPath();
        Intrinsics.checkExpressionValueIsNotNull(path, "path");
        // Matching is by substring of the encoded path, so any path containing uploadOne or
        // uploadMore skips wrapping.
        if (!StringsKt.contains((CharSequence) path, (CharSequence) "uploadOne", false)
                && !StringsKt.contains((CharSequence) path, (CharSequence) "uploadMore", false)) {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                // The body is buffered in full and read as UTF-8, so it can be parsed for signing
                // and also embedded verbatim.
                requestBody.writeTo(buffer);
            }
            String rawBody = buffer.readUtf8();
            // The id is a random int's absolute value in decimal. The same id goes into the
            // envelope and to Md5Utils.signRequest.
            String id = String.valueOf(Math.abs(random.nextInt()));
            JsonElement jsonBody = jsonParser.parse(rawBody);
            Intrinsics.checkExpressionValueIsNotNull(jsonBody, "bean");
            // For a body {"a":1}, the result has the form
            // {"id":"123","sign":"…","caller":"android","version":N,"data":{"a":1}}, with version
            // as a bare number.
            String newBody = "{\"id\":\"" + id + "\",\"sign\":\"" + Md5Utils.signRequest(jsonBody, gson, id, false, true) + "\",\"caller\":\"android\",\"version\":" + appVersion + ",\"data\":" + rawBody + "}";
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newBody);
            // The rebuilt request always uses POST with the new body, whatever the original method
            // was; newBuilder carries over the URL and headers.
            Request newRequest = request.newBuilder().post(body).build();
            response = chain.proceed(newRequest);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(newRequest)");
            return response;
        } else {
            CommonUtilKt.logDebug("不转换");
            response = chain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
        }
    }
}
