package cn.garvadex.health.glide;

/**
 * The application's Glide module; it adds no configuration of its own.
 */
public final class HealthGlideModule extends com.bumptech.glide.module.AppGlideModule {}
