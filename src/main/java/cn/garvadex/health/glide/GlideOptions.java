/*
 * Narrows the return type of Glide's RequestOptions setters to GlideOptions so chained calls keep
 * the subclass type. Each typed method calls the inherited setter and casts its result. The
 * inherited override, signature and clone are overridden to route through overrideSize, set(Key)
 * and copy, so both names give the same behaviour. The casts rely on the inherited setters handing
 * back this object or a clone of it, whose runtime class remains GlideOptions.
 */
package cn.garvadex.health.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} whose option setters return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  /**
   * Object cloning keeps the runtime class, so the RequestOptions returned by super.clone() is a
   * GlideOptions and the cast holds.
   */
  @CheckResult
  public final GlideOptions copy() {
    return (GlideOptions) super.clone();
  }

  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions overrideSize(int width, int height) {
    // Calls super.override directly, not this.override, because override below is redirected here;
    // going through the virtual call would loop forever.
    return (GlideOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * Despite its name, this overload sets the cache signature key; like overrideSize, it must call
   * super.signature so that the signature override below does not recurse.
   */
  @CheckResult
  @NonNull
  public final GlideOptions set(@NonNull Key value) {
    return (GlideOptions) super.signature(value);
  }

  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean enabled) {
    return (GlideOptions) super.skipMemoryCache(enabled);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  public final GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions onlyRetrieveFromCache(boolean enabled) {
    return (GlideOptions) super.onlyRetrieveFromCache(enabled);
  }

  /**
   * Sends calls made through a RequestOptions reference to overrideSize, so both names produce the
   * same GlideOptions.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestOptions override(int width, int height) {
    return overrideSize(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions signature(@NonNull Key value) {
    return set(value);
  }

  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  public final GlideOptions timeout(int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  public final GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * After locking, the inherited setters refuse further changes, so callers must use copy() to get
   * a modifiable instance.
   */
  @NonNull
  public final GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  /**
   * With auto-clone enabled, each later setter works on a clone, so this locked instance stays
   * unchanged; the clone is still a GlideOptions because clone is redirected to copy.
   */
  @NonNull
  public final GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  @CheckResult
  public RequestOptions clone() {
    return copy();
  }
}
