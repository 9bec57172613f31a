/*
 * Reports how far a remote image is rotated, answering an image viewer through the
 * OrientationInterceptor interface. For a network URI it downloads the file through the Glide
 * request manager and waits for it. It then reads the EXIF orientation tag and maps it to a number
 * of quarter turns. The download target is released whether or not reading succeeded. Null or
 * non-network URIs, read failures and orientation values with no quarter-turn equivalent all give
 * -1.
 */
package cn.garvadex.health.image;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.support.media.ExifInterface;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.FileInputStream;

import xyz.zpayh.hdimage.datasource.OrientationInterceptor;

public final class ExifOrientation implements OrientationInterceptor {

    private final RequestManager requestManager;

    public ExifOrientation(RequestManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.requestManager = manager;
    }

    @Override
    public int getExifOrientation(Context context, String sourceUri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Only network URIs are examined; a null or local URI falls straight through to -1.
        if (sourceUri != null && xyz.zpayh.hdimage.util.UriUtil.isNetworkUri(Uri.parse(sourceUri))) {
            // future.get() below blocks the calling thread until Glide has downloaded the file or
            // found it in its cache.
            FutureTarget<File> future = requestManager.downloadOnly().load(sourceUri).submit();
            Intrinsics.checkExpressionValueIsNotNull(future, "manager.downloadOnly().load(sourceUri).submit()");
            try (FileInputStream in = new FileInputStream(future.get())) {
                ExifInterface exif = new ExifInterface(in);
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
                    // Mirrored and transposed orientations have no quarter-turn value; breaking
                    // here leads to the -1 return after the target is cleared.
                    default: {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early returns inside the switch, so Glide's
                // hold on the downloaded file is always released.
                requestManager.clear((Target)future);
            }
        }
        return -1;
    }
}
