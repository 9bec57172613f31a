package cn.garvadex.health.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * A {@link RequestManager} that hands out {@link GlideRequest} builders and keeps its default
 * options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  /**
   * Constructor for {@link GlideRequests}.
   *
   * @param glide            The {@link Glide} instance passed to {@link RequestManager}.
   * @param lifecycle        The {@link Lifecycle} passed to {@link RequestManager}.
   * @param treeNode         The {@link RequestManagerTreeNode} passed to {@link RequestManager}.
   * @param context          The context passed to {@link RequestManager}.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @CheckResult
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // This builds the GlideRequest directly instead of going through super, so every class passed
    // in gets the subclass builder.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadString(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  // Stored options are always converted to GlideOptions.
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // An instance that is already GlideOptions passes through as is. Any other is applied onto a
    // fresh GlideOptions, so the superclass only ever receives GlideOptions.
    if (!(toSet instanceof GlideOptions)) {
      toSet = new GlideOptions().apply(toSet);
    }
    super.setRequestOptions(toSet);
  }

  /**
   * The base-class factory overrides forward to the typed methods, so callers holding a
   * RequestManager still receive GlideRequest builders. asBitmap, asDrawable, asFile and asGif
   * call super, not these overrides. Routing them through the overrides would recurse.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestBuilder load(@Nullable String string) {
    return loadString(string);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder downloadOnly() {
    return asFile();
  }

}
