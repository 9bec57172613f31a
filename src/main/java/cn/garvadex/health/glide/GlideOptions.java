package cn.garvadex.health.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c.h;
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
   * clone() and the r() override both route here, so every copy keeps the GlideOptions type.
   */
  @CheckResult
  public final GlideOptions copy() {
    return (GlideOptions) super.r();
  }

  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
    return (GlideOptions) super.b(value);
  }

  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.f(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions overrideSize(int width, int height) {
    return (GlideOptions) super.b(width, height);
  }

  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.b(drawable);
  }

  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.b(strategy);
  }

  @CheckResult
  @NonNull
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.b(strategy);
  }

  @CheckResult
  @NonNull
  public final GlideOptions set(@NonNull h value) {
    return (GlideOptions) super.b(value);
  }

  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.b(option, value);
  }

  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.b(transformation);
  }

  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull RequestOptions options) {
    return (GlideOptions) super.b(options);
  }

  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.b(priority);
  }

  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.b(resourceClass);
  }

  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean enabled) {
    return (GlideOptions) super.d(enabled);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.b(transformations);
  }

  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.q();
  }

  @CheckResult
  @NonNull
  public final GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.e(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions onlyRetrieveFromCache(boolean enabled) {
    return (GlideOptions) super.c(enabled);
  }

  /**
   * Each base-class override from here on forwards to its typed method, so calls made through a
   * RequestOptions reference still return GlideOptions. The typed methods call super, not these
   * overrides. Routing them through the overrides would recurse without end.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@FloatRange(from = 0.0, to = 1.0) float value) {
    return sizeMultiplier(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(int width, int height) {
    return overrideSize(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@Nullable Drawable drawable) {
    return placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull DiskCacheStrategy strategy) {
    return diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull DownsampleStrategy strategy) {
    return downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull h value) {
    return set(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Option option, @NonNull Object value) {
    // Raw Option and Object types mean this path does not check at compile time that the value
    // fits the option.
    return set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Transformation transformation) {
    // The raw Transformation is passed on unchecked, so nothing here checks that it transforms
    // Bitmaps.
    return transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull RequestOptions options) {
    return apply(options);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Priority priority) {
    return priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Class resourceClass) {
    return decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Transformation[] transformations) {
    // The raw array reaches the Bitmap varargs method without any element check.
    return transforms(transformations);
  }

  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.p();
  }

  @CheckResult
  @NonNull
  public final GlideOptions timeout(int timeout) {
    return (GlideOptions) super.d(timeout);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions c(boolean enabled) {
    return onlyRetrieveFromCache(enabled);
  }

  /**
   * copy() declares no checked exception, so this method never throws CloneNotSupportedException
   * itself.
   */
  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.o();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions d(int timeout) {
    return timeout(timeout);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions d(boolean enabled) {
    return skipMemoryCache(enabled);
  }

  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.n();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions e(@DrawableRes int resourceId) {
    return fallback(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions dontAnimate() {
    return (GlideOptions) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions f(@DrawableRes int resourceId) {
    return placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.l();
  }

  @NonNull
  public final GlideOptions lock() {
    return (GlideOptions) super.k();
  }

  @NonNull
  public final GlideOptions autoClone() {
    return (GlideOptions) super.j();
  }

  @Override
  @NonNull
  public RequestOptions j() {
    return autoClone();
  }

  @Override
  @NonNull
  public RequestOptions k() {
    return lock();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions l() {
    return optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions m() {
    return dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions n() {
    return centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions o() {
    return fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions p() {
    return circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions q() {
    return centerCrop();
  }

  @Override
  @CheckResult
  public RequestOptions r() {
    return copy();
  }
}
