/*
 * Builds EmptyViewModel for dependency injection. create stores a repository provider, and get
 * passes it through the static newInstance, which takes one repository from it and calls the
 * constructor.
 */
package cn.garvadex.health.ui.diagnosis.empty;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new EmptyViewModel; the providers are read at that moment, in constructor order.
 */
public final class EmptyViewModel_Factory implements Factory<EmptyViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public EmptyViewModel_Factory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EmptyViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static EmptyViewModel_Factory create(Provider<HealthRepository2> repositoryProvider) {
        return new EmptyViewModel_Factory(repositoryProvider);
    }

    public static EmptyViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // newInstance keeps no state of its own, so each call yields an independent view model,
        // whether it comes through get or is called directly with any provider.
        return new EmptyViewModel(repositoryProvider.get());
    }
}
