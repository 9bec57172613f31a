/*
 * Dagger factory for DetailsDiseaseViewModel: it keeps the repository provider and asks it for a
 * repository each time a view model is built.
 */
package cn.garvadex.health.ui.details.disease;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new DetailsDiseaseViewModel; the providers are read at that moment, in constructor order.
 */
public final class DetailsDiseaseViewModel_Factory implements Factory<DetailsDiseaseViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public DetailsDiseaseViewModel_Factory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DetailsDiseaseViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static DetailsDiseaseViewModel_Factory create(Provider<HealthRepository2> repositoryProvider) {
        return new DetailsDiseaseViewModel_Factory(repositoryProvider);
    }

    public static DetailsDiseaseViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // newInstance takes the provider rather than the repository and resolves it here, so the
        // static path and get behave alike.
        return new DetailsDiseaseViewModel(repositoryProvider.get());
    }
}
