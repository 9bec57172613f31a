/*
 * Builds Glide load requests whose option setters keep GlideOptions as the stored options type.
 * The option methods placeholder, overrideSize, transform, dontTransform, error, circleCrop and
 * timeout each follow the same two-branch pattern and then return this builder. The load, apply
 * and clone overloads inherited from RequestBuilder are redirected to loadUri, loadString,
 * loadObject, applyOptions and cloneRequest, which call the superclass directly. Instances are
 * created through GlideRequests.as, since the constructor is package-private.
 */
package cn.garvadex.health.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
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

  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> noTransition() {
    // Switches off any animation when the resource is shown by setting Glide's no-op transition;
    // the cast holds because the superclass returns this builder.
    return (GlideRequest<TranscodeType>) super.transition(GenericTransitionOptions.withNoTransition());
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    // getMutableOptions gives options that may be changed for this request; when they already are
    // GlideOptions, the setter is applied to them and the result is stored back into
    // requestOptions.
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
    } else {
      // Otherwise the current options are copied into a fresh GlideOptions through apply before
      // the setter runs, so no earlier setting is lost and the field now holds GlideOptions.
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(resourceId);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> overrideSize(int width, int height) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).overrideSize(width, height);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).overrideSize(width, height);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadUri(@Nullable Uri resourceUri) {
    return (GlideRequest<TranscodeType>) super.load(resourceUri);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> applyOptions(@NonNull RequestOptions options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadString(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> loadObject(@Nullable Object object) {
    return (GlideRequest<TranscodeType>) super.load(object);
  }


  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    if (getMutableOptions() instanceof GlideOptions) {
      // Clears transformations that earlier calls or defaults placed on the options.
      requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).dontTransform();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    if (getMutableOptions() instanceof GlideOptions) {
      // The resource id names the drawable shown when the load fails.
      requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).error(resourceId);
    }
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder load(@Nullable Uri resourceUri) {
    // Keeps both load(Uri) and loadUri working; loadUri calls super.load, so this redirect does
    // not recurse.
    return loadUri(resourceUri);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder apply(@NonNull RequestOptions options) {
    // apply is redirected the same way; applyOptions merges the given options into this request
    // through the superclass.
    return applyOptions(options);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder load(@Nullable Object object) {
    return loadObject(object);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder load(@Nullable String string) {
    return loadString(string);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> timeout(int timeout) {
    if (getMutableOptions() instanceof GlideOptions) {
      // The timeout is passed through unchanged, in milliseconds as Glide's RequestOptions defines
      // it.
      requestOptions = ((GlideOptions) getMutableOptions()).timeout(timeout);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).timeout(timeout);
    }
    return this;
  }

  @CheckResult
  public GlideRequest<TranscodeType> cloneRequest() {
    // The superclass clone returns an object of this runtime class, so the cast to GlideRequest
    // holds.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  public RequestBuilder clone() {
    return cloneRequest();
  }
}
