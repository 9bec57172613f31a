package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import cn.garvadex.health.glide.GlideRequests;
import cn.garvadex.health.glide.HealthGlideModule;
import cn.garvadex.health.network.OkHttpGlideModule;

/**
 * Written by hand in place of what Glide's annotation processor (glide compiler 4.8.0) would
 * generate for {@link HealthGlideModule}: Glide looks this class up by name and takes its
 * {@link RequestManagerRetriever.RequestManagerFactory}, which is what makes
 * {@code GlideApp.with()}'s cast to {@link GlideRequests} hold. The app's library module
 * {@link OkHttpGlideModule} is registered here, as the generated class registers every library
 * module it is given.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final HealthGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new HealthGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    new OkHttpGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
