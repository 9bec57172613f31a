/*
 * Builds CropListViewModel instances for dependency injection. create wraps a repository provider,
 * get forwards it to newInstance, and newInstance asks the provider for a repository and
 * constructs the view model with it.
 */
package cn.garvadex.health.ui.choose.crop;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new CropListViewModel; the providers are read at that moment, in constructor order.
 */
public final class CropListViewModelFactory implements Factory<CropListViewModel> {
    /**
     * Asked again on every get, so two view models share a repository only if the provider returns
     * the same one.
     */
    private final Provider<HealthRepository2> repositoryProvider;

    public CropListViewModelFactory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CropListViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static CropListViewModelFactory create(Provider<HealthRepository2> repositoryProvider) {
        return new CropListViewModelFactory(repositoryProvider);
    }

    /**
     * Static, so a view model can be built straight from a provider, without creating the factory
     * first.
     */
    public static CropListViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        return new CropListViewModel(repositoryProvider.get());
    }
}
