package cn.garvadex.health.image;

import a.c.b.j;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.b_2;
import com.bumptech.glide.l;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import xyz.zpayh.hdimage.c.a.g;
import xyz.zpayh.hdimage.c.c;
import xyz.zpayh.hdimage.d.d;

/**
 * Region decoder for hdimage: takes the decoder from chain.a(uri) if there is one, otherwise
 * downloads remote images through Glide.
 */
public final class RegionDecoder implements c {
    private final l requestManager;

    public RegionDecoder(l manager) {
        j.b(manager, "manager");
        this.requestManager = manager;
    }

    @Override
    public BitmapRegionDecoder a(c.a_2 chain) throws IOException {
        j.b(chain, "chain");
        Uri uri = chain.a();
        BitmapRegionDecoder decoder = chain.a(uri);
        if (decoder != null) {
            return decoder;
        } else if (d.a(uri)) {
            // Remote image: download it through Glide, then decode the cached file
            b_2<File> future = requestManager.e().b(uri).g();
            j.a(future, "manager.downloadOnly().load(uri).submit()");
            try {
                File file = future.get();
                try {
                    decoder = BitmapRegionDecoder.newInstance(new FileInputStream(file), false);
                } catch (IOException e) {
                    // An IOException from the decoder is handed to g.a, which returns here, before
                    // requestManager.a is reached.
                    return g.a(file, e);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            requestManager.a((h)future);
        }
        // Null when chain.a(uri) gives nothing and the uri is not remote, or when the download
        // fails.
        return decoder;
    }
}
