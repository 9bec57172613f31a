/*
 * Connects Glide's model loading to OkHttp for GlideUrl models. Glide asks the Factory for a
 * loader through build, and the loader turns each GlideUrl into LoadData. That LoadData is keyed
 * by the URL and holds a new OkHttpStreamFetcher, which makes the request. The Call.Factory given
 * to the Factory is passed unchanged to every loader and fetcher, so all requests share one
 * client.
 */
package cn.garvadex.health.network;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.client = client;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(options, "options");
        // The GlideUrl itself serves as the cache key, and a new fetcher is made for every load;
        // width, height and options play no part in the request.
        return new ModelLoader.LoadData<>(
                (Key)model,
                new OkHttpStreamFetcher(this.client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // Accepts every GlideUrl, so once the module's replace installs this loader, it serves all
        // of them.
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory client;

        public OkHttpUrlLoader createLoader(MultiModelLoaderFactory multiFactory) {
            Intrinsics.checkParameterIsNotNull(multiFactory, "multiFactory");
            return new OkHttpUrlLoader(client);
        }

        /**
         * The factory holds only the client reference, and teardown leaves the client untouched.
         */
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return createLoader(multiFactory);
        }

        public Factory(Call.Factory client) {
            Intrinsics.checkParameterIsNotNull(client, "client");
            this.client = client;
        }
    }
}
