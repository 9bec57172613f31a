/*
 * Provides MyContributionViewModel to dependency injection from a repository provider and a
 * Resources provider. create and the constructor store both providers. get forwards them to
 * newInstance, which reads each provider once and passes the results to the view model
 * constructor, where Resources is used to build the filter labels.
 */
package cn.garvadex.health.ui.mycontribution;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new MyContributionViewModel; the providers are read at that moment, in constructor order.
 */
public final class MyContributionViewModelFactory implements Factory<MyContributionViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public MyContributionViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public MyContributionViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static MyContributionViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new MyContributionViewModelFactory(repositoryProvider, resourcesProvider);
    }

    public static MyContributionViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        // The repository is read before the resources, matching the order of the constructor's
        // parameters. The factory keeps neither value.
        return new MyContributionViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
