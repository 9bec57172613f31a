package cn.garvadex.health.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point that hands out this application's {@link GlideRequests}.
 */
public final class GlideApp {

  @NonNull public static GlideRequests with(@NonNull Context context) {
    // This cast is unchecked. Any other manager type fails here with a ClassCastException.
    return (GlideRequests) Glide.with(context);
  }

}
