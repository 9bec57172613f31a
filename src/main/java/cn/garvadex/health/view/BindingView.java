package cn.garvadex.health.view;

/**
 * Marks a fragment that inflates its own data-binding layout. Unlike di.SubcomponentMarker it
 * asks for no injection, so a fragment carrying it needs no injector factory.
 */
public interface BindingView {
}
