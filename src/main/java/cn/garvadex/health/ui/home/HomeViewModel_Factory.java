/*
 * Provides HomeViewModel to dependency injection. get hands the stored repository provider to the
 * static newInstance, which reads one repository and constructs the view model. create is the
 * static way to build the factory.
 */
package cn.garvadex.health.ui.home;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new HomeViewModel; the providers are read at that moment, in constructor order.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public HomeViewModel_Factory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HomeViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static HomeViewModel_Factory create(Provider<HealthRepository2> repositoryProvider) {
        return new HomeViewModel_Factory(repositoryProvider);
    }

    public static HomeViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // The provider is read once per call, so whether view models share a repository depends on
        // the provider's scope.
        return new HomeViewModel(repositoryProvider.get());
    }
}
