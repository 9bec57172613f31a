package cn.garvadex.health.network;

import a.c.b.j;

import com.bumptech.glide.c.c.g;
import com.bumptech.glide.c.c.n;
import com.bumptech.glide.c.c.o;
import com.bumptech.glide.c.c.r;
import com.bumptech.glide.c.h;
import com.bumptech.glide.c.k;

import java.io.InputStream;

import okhttp3.e;

/**
 * Loads every g model as an InputStream, one OkHttpStreamFetcher per request.
 */
public final class OkHttpUrlLoader implements n<g, InputStream> {

    private final e.a_2 client;

    public OkHttpUrlLoader(e.a_2 client) {
        j.b(client, "client");
        this.client = client;
    }

    @Override
    public n.a_2<InputStream> a(g model, int width, int height, k options) {
        j.b(model, "model");
        j.b(options, "options");
        // Keyed by the model itself. width, height and options play no part.
        return new n.a_2<>(
                (h)model,
                new OkHttpStreamFetcher(this.client, model));
    }

    @Override
    public boolean a(g model) {
        j.b(model, "model");
        // Claims every g model, so no other loader is tried for it.
        return true;
    }

    public static final class Factory implements o<g, InputStream> {

        private final e.a_2 client;

        /**
         * Each call builds a new loader around the same client. multiFactory is only null-checked.
         */
        public OkHttpUrlLoader createLoader(r multiFactory) {
            j.b(multiFactory, "multiFactory");
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void a() {
        }

        @Override
        public n<g, InputStream> b(r multiFactory) {
            return createLoader(multiFactory);
        }

        public Factory(e.a_2 client) {
            j.b(client, "client");
            this.client = client;
        }
    }
}
