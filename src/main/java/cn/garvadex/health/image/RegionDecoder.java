/*
 * Supplies a BitmapRegionDecoder as one interceptor in a chain. It first lets the rest of the
 * chain decode the URI and returns that decoder if there is one. Only when that gives null and the
 * URI is a network URI does it download the image through Glide, wait for the file and open a
 * region decoder on it. Download or decode failures are printed and the method returns null.
 */
package cn.garvadex.health.image;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import xyz.zpayh.hdimage.datasource.interceptor.Interceptors;
import xyz.zpayh.hdimage.datasource.Interceptor;
import xyz.zpayh.hdimage.util.UriUtil;

public final class RegionDecoder implements Interceptor {
    private final RequestManager requestManager;

    public RegionDecoder(RequestManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.requestManager = manager;
    }

    @Override
    public BitmapRegionDecoder intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Uri uri = chain.uri();
        // The rest of the chain gets the first try, so this interceptor acts only as a fallback
        // for URIs nothing else could decode.
        BitmapRegionDecoder decoder = chain.chain(uri);
        if (decoder != null) {
            return decoder;
        } else if (UriUtil.isNetworkUri(uri)) {
            // Remote image: download it through Glide, then decode the cached file
            FutureTarget<File> future = requestManager.downloadOnly().load(uri).submit();
            Intrinsics.checkExpressionValueIsNotNull(future, "manager.downloadOnly().load(uri).submit()");
            try {
                // Blocks until the download completes; an interrupted or failed download lands in
                // the outer catch and the method returns null.
                File file = future.get();
                try (FileInputStream in = new FileInputStream(file)) {
                    decoder = BitmapRegionDecoder.newInstance(in, false);
                } catch (IOException e) {
                    // An IOException from the decoder is handed to Interceptors.fixJPEGDecoder,
                    // whose result is returned here after the download target is cleared.
                    try {
                        return Interceptors.fixJPEGDecoder(file, e);
                    } finally {
                        requestManager.clear((Target)future);
                    }
                }
            } catch (Exception e2) {
                // Also reached when fixJPEGDecoder itself throws; the target was already cleared
                // by the inner finally, and is cleared once more below.
                e2.printStackTrace();
            }
            // Reached after a successful decode or a caught failure, releasing Glide's hold on the
            // downloaded file.
            requestManager.clear((Target)future);
        }
        return decoder;
    }
}
