/*
 * Tracks and clears the combined size of two cache directories, and publishes that size as a
 * readable string through a LiveData. The constructor starts a size scan at once, so cacheSize can
 * still hold no value when it is first read. Scans and deletions run inside AsyncExecutor.execute,
 * and results go out through postValue, which LiveData allows from any thread. clearCache deletes
 * first and then rescans in the same block, so the posted size reflects only what survived
 * deletion.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.MutableLiveData;

import cn.melsalin.thread.AsyncExecutor;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class CacheManager {
    private final File internalCacheDir;
    /**
     * May be null, and every use checks for that before scanning or deleting; internalCacheDir is
     * used without a check.
     */
    private final File externalCacheDir;
    private final MutableLiveData<String> cacheSize;

    public CacheManager(File internalCacheDir, File externalCacheDir) {
        this.internalCacheDir = internalCacheDir;
        this.externalCacheDir = externalCacheDir;
        cacheSize = new MutableLiveData<>();
        loadCacheSize();
    }

    /**
     * Sums file lengths depth-first. A path that doesn't exist, or a directory that can't be
     * listed, gives null from listFiles and adds zero.
     */
    private long computeSize(File file) {
        if (file.isFile()) {
            return file.length();
        } else {
            long length = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child == null) continue;
                    length += computeSize(child);
                }
            }
            return length;
        }
    }

    /**
     * Uses 1024-based units with two decimals in the default locale. For example, 1536 bytes gives
     * 1536 / 1024 = 1.5, shown as "1.50KB", and 5242880 bytes gives "5.00MB". The float cast
     * applies before the division, so fractions are kept.
     */
    private String formatSize(long length) {
        if (length < 1024) {
            return "";
        } else if (length < 1024 * 1024) {
            StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
            Locale locale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
            Object[] objects = new Object[]{(float) length / 1024};
            String format = String.format(locale, "%.2fKB", Arrays.copyOf(objects, objects.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            return format;
        } else {
            StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
            Locale locale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
            Object[] objects = new Object[]{(float) length / (1024 * 1024)};
            String format = String.format(locale, "%.2fMB", Arrays.copyOf(objects, objects.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            return format;
        }
    }

    /**
     * Deletes files bottom-up. The two root cache directories are never removed, even when they
     * end up empty. If a child can't be deleted, its parent stays non-empty and is left in place.
     */
    private void deleteRecursive(File file) {
        if (!file.isFile()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0, count = files.length; i < count; i++) {
                    File f = files[i];
                    if (f == null) continue;
                    deleteRecursive(f);
                }
            }
            if (Intrinsics.areEqual(file, internalCacheDir) || Intrinsics.areEqual(file, externalCacheDir)) {
                return;
            }
            File[] remaining = file.listFiles();
            // only empty directories are removed
            if (remaining != null && remaining.length != 0) {
                return;
            }
        }
        file.delete();
    }

    public MutableLiveData<String> getCacheSize() {
        return cacheSize;
    }

    public void clearCache() {
        AsyncExecutor.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                deleteRecursive(internalCacheDir);
                if (externalCacheDir != null) {
                    deleteRecursive(externalCacheDir);
                }
                loadCacheSize();
                return Unit.INSTANCE;
            }
        });
    }

    private void loadCacheSize() {
        AsyncExecutor.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                long length = computeSize(internalCacheDir);
                if (externalCacheDir != null) {
                    length += computeSize(externalCacheDir);
                    cacheSize.postValue(formatSize(length));
                } else {
                    cacheSize.postValue(formatSize(length));
                }
                return Unit.INSTANCE;
            }
        });
    }
}
