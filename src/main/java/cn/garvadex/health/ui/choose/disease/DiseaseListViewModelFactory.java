/*
 * Builds DiseaseListViewModel instances for dependency injection. create wraps a repository
 * provider in a new factory, get passes that provider to newInstance, and newInstance takes a
 * repository from it and constructs the view model.
 */
package cn.garvadex.health.ui.choose.disease;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new DiseaseListViewModel; the providers are read at that moment, in constructor order.
 */
public final class DiseaseListViewModelFactory implements Factory<DiseaseListViewModel> {
    /**
     * Asked again on every get, so two view models share a repository only when the provider hands
     * back the same one.
     */
    private final Provider<HealthRepository2> repositoryProvider;

    public DiseaseListViewModelFactory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DiseaseListViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static DiseaseListViewModelFactory create(Provider<HealthRepository2> repositoryProvider) {
        return new DiseaseListViewModelFactory(repositoryProvider);
    }

    /**
     * Static, so a view model can be built straight from a provider, without creating the factory
     * object.
     */
    public static DiseaseListViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        return new DiseaseListViewModel(repositoryProvider.get());
    }
}
