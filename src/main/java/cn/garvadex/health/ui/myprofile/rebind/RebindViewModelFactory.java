/*
 * Supplies RebindViewModel instances to the injection graph from a repository provider and a
 * resources provider. create wraps the providers in a factory, and get passes them to the static
 * newInstance, which resolves each provider and calls the view model constructor.
 */
package cn.garvadex.health.ui.myprofile.rebind;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new RebindViewModel; the providers are read at that moment, in constructor order.
 */
public final class RebindViewModelFactory implements Factory<RebindViewModel> {
    /**
     * The providers are kept rather than their values, so each get receives whatever instance the
     * provider gives at that call.
     */
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public RebindViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public RebindViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static RebindViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new RebindViewModelFactory(repositoryProvider, resourcesProvider);
    }

    /**
     * Static so a caller that already holds the providers can build a view model without creating
     * a factory object.
     */
    public static RebindViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new RebindViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
