package cn.garvadex.health.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link RequestBuilder} whose option methods go through {@link GlideOptions}: the current
 * options are reused when they already are {@link GlideOptions}, otherwise they are copied into
 * new {@link GlideOptions} first.
 *
 * @param <TranscodeType> The type of resource that will be transcoded from the decoded and
 *                        transformed resource.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {

  /**
   * Package-private, so instances are only created inside this package, as GlideRequests.as does.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> noTransition() {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).circleCrop();
    } else {
      b = new GlideOptions().apply(b).circleCrop();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    if (f() instanceof GlideOptions) {
      // The setter's result is stored back into b. Discarding it would lose the change whenever
      // the setter returns a different object.
      b = ((GlideOptions) f()).placeholder(resourceId);
    } else {
      b = new GlideOptions().apply(b).placeholder(resourceId);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> overrideSize(int width, int height) {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).overrideSize(width, height);
    } else {
      b = new GlideOptions().apply(b).overrideSize(width, height);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadUri(@Nullable Uri resourceUri) {
    return (GlideRequest<TranscodeType>) super.b(resourceUri);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> applyOptions(@NonNull RequestOptions options) {
    return (GlideRequest<TranscodeType>) super.b(options);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadString(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.b(string);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadObject(@Nullable Object object) {
    return (GlideRequest<TranscodeType>) super.b(object);
  }


  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).transforms(transformations);
    } else {
      b = new GlideOptions().apply(b).transforms(transformations);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).centerInside();
    } else {
      b = new GlideOptions().apply(b).centerInside();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).fallback(resourceId);
    } else {
      b = new GlideOptions().apply(b).fallback(resourceId);
    }
    return this;
  }

  /**
   * Each base-class loader override forwards to its typed method, so a RequestBuilder reference
   * still yields a GlideRequest. The typed methods call super, not these overrides. Routing them
   * through the overrides would recurse.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Uri resourceUri) {
    return loadUri(resourceUri);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@NonNull RequestOptions options) {
    return applyOptions(options);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Object object) {
    return loadObject(object);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable String string) {
    return loadString(string);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).optionalCenterCrop();
    } else {
      b = new GlideOptions().apply(b).optionalCenterCrop();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> timeout(int timeout) {
    if (f() instanceof GlideOptions) {
      b = ((GlideOptions) f()).timeout(timeout);
    } else {
      b = new GlideOptions().apply(b).timeout(timeout);
    }
    return this;
  }

  /**
   * This delegates to cloneRequest, which declares no checked exception, so
   * CloneNotSupportedException never originates here.
   */
  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    return cloneRequest();
  }

  @CheckResult
  public GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>) super.e();
  }

  @Override
  @CheckResult
  public RequestBuilder e() {
    return cloneRequest();
  }
}
