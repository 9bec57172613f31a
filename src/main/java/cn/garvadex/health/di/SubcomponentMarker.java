package cn.garvadex.health.di;

/**
 * Declares an empty interface, so a type that implements it gains no methods.
 */
public interface SubcomponentMarker {
}
