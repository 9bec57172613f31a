/*
 * Supplies DiseaseViewModel instances to dependency injection. create wraps a repository provider,
 * get forwards that provider to the static newInstance, and newInstance pulls one repository from
 * it and hands it to the view model's constructor.
 */
package cn.garvadex.health.ui.diagnosis.disease;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new DiseaseViewModel; the providers are read at that moment, in constructor order.
 */
public final class DiseaseViewModelFactory implements Factory<DiseaseViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public DiseaseViewModelFactory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DiseaseViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static DiseaseViewModelFactory create(Provider<HealthRepository2> repositoryProvider) {
        return new DiseaseViewModelFactory(repositoryProvider);
    }

    public static DiseaseViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // The provider is called afresh on every build, so whether two view models share one
        // repository depends only on how that provider is scoped.
        return new DiseaseViewModel(repositoryProvider.get());
    }
}
