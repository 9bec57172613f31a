package cn.garvadex.health.image;

import a.c.b.j;

import android.content.Context;
import android.net.Uri;
import android.support.media.ExifInterface;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.b_2;
import com.bumptech.glide.l;

import java.io.File;
import java.io.FileInputStream;

import xyz.zpayh.hdimage.c.d;

/**
 * Maps a remote image's EXIF orientation to quarter turns for hdimage.
 */
public final class ExifOrientation implements d {

    private final l requestManager;

    public ExifOrientation(l manager) {
        j.b(manager, "manager");
        this.requestManager = manager;
    }

    @Override
    public int a(Context context, String sourceUri) {
        j.b(context, "context");
        // A null or non-remote sourceUri skips the download and gives -1.
        if (sourceUri != null && xyz.zpayh.hdimage.d.d.a(Uri.parse(sourceUri))) {
            b_2<File> future = requestManager.e().b(sourceUri).g();
            j.a(future, "manager.downloadOnly().load(sourceUri).submit()");
            try {
                File file = future.get();
                ExifInterface exif = new ExifInterface(new FileInputStream(file));
                // Rotation in quarter turns; -1 when the orientation is not known
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 1;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 2;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 3;
                    case ExifInterface.ORIENTATION_NORMAL:
                    case ExifInterface.ORIENTATION_UNDEFINED: {
                        return 0;
                    }
                    // Flip and transpose values land here and give -1, as do unreadable files (see
                    // catch).
                    default: {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after the default case or a caught exception, never after the returns above.
            requestManager.a((h)future);
        }
        return -1;
    }
}
