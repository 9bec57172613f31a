/*
 * Before each test, a JDK HttpServer on the loopback address gets two fixed routes, and a Retrofit
 * service is built over it with Gson conversion and the LiveData call adapter. Each test calls one
 * route and passes the returned LiveData to await, which observes it and keeps idling the
 * Robolectric main looper until a response arrives or 10 seconds pass. The test then checks the
 * ApiResponse fields. The server is stopped after each test.
 */
package cn.garvadex.health.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import cn.melsalin.livedata.adapter.retrofit.LiveDataCallAdapterFactory;
import cn.melsalin.livedata.api.ApiResponse;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The app's Retrofit call adapter turns each call into a LiveData carrying one ApiResponse, checked
 * against a small HTTP server on 127.0.0.1: a success keeps the converted body, an HTTP error keeps
 * the status code and the error body text.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDataCallAdapterTest {

    /**
     * Both calls share one body type, a Gson map, so the adapter's success path and its error path
     * are checked on the same kind of response.
     */
    interface Service {
        @GET("crops")
        LiveData<ApiResponse<Map<String, Object>>> crops();

        @GET("missing")
        LiveData<ApiResponse<Map<String, Object>>> missing();
    }

    private HttpServer server;
    private Service service;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Gson turns this body into a Map whose "rel" entry is a list of strings, which the
        // success test compares.
        server.createContext("/crops", exchange -> respond(exchange, 200, "{\"code\":0,\"rel\":[\"rice\",\"wheat\"]}"));
        server.createContext("/missing", exchange -> respond(exchange, 404, "no such page"));
        server.start();
        // Retrofit needs the base URL to end in "/", so that "crops" and "missing" resolve beneath
        // it.
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(LiveDataCallAdapterFactory.Companion.create())
                .build()
                .create(Service.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, int code, String body)
            throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length passed is the UTF-8 byte count, not the string length, so the client reads
        // exactly the bytes written; closing the stream ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Observes until the one response arrives; the request starts only once observed. */
    private static <T> ApiResponse<T> await(LiveData<ApiResponse<T>> liveData) throws InterruptedException {
        AtomicReference<ApiResponse<T>> result = new AtomicReference<>();
        Observer<ApiResponse<T>> observer = result::set;
        liveData.observeForever(observer);
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling the main looper delivers any value posted there; the 10 ms sleep gives the HTTP
        // thread time. If nothing arrives by the deadline, null is returned and the tests fail on
        // "no response delivered".
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The observer is removed whether or not a response came, so the LiveData is not left
        // active after the test.
        liveData.removeObserver(observer);
        return result.get();
    }

    @Test
    public void successCarriesTheConvertedBody() throws Exception {
        ApiResponse<Map<String, Object>> response = await(service.crops());

        assertNotNull("no response delivered", response);
        // A 200 response: successful, code kept, body converted, and no message.
        assertTrue(response.isSuccessful());
        assertEquals(200, response.getCode());
        assertEquals(java.util.Arrays.asList("rice", "wheat"), response.getBody().get("rel"));
        assertNull(response.getMessage());
    }

    @Test
    public void httpErrorCarriesCodeAndErrorBody() throws Exception {
        ApiResponse<Map<String, Object>> response = await(service.missing());

        assertNotNull("no response delivered", response);
        assertFalse(response.isSuccessful());
        assertEquals(404, response.getCode());
        // For the 404 the body is null and the message holds the raw error body text, "no such
        // page".
        assertNull(response.getBody());
        assertEquals("no such page", response.getMessage());
    }
}
