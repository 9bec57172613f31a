/*
 * Dagger factory that makes DatabaseDiseaseViewModel instances from a HealthRepository2 provider.
 */
package cn.garvadex.health.ui.database.disease;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new DatabaseDiseaseViewModel; the providers are read at that moment, in constructor order.
 */
public final class DatabaseDiseaseViewModelFactory implements Factory<DatabaseDiseaseViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public DatabaseDiseaseViewModelFactory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DatabaseDiseaseViewModel get() {
        // Delegates to newInstance, so get and the static path build the view model the same way.
        return newInstance(this.repositoryProvider);
    }

    /**
     * Only wraps the provider; nothing is read from it until get.
     */
    public static DatabaseDiseaseViewModelFactory create(Provider<HealthRepository2> repositoryProvider) {
        return new DatabaseDiseaseViewModelFactory(repositoryProvider);
    }

    public static DatabaseDiseaseViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // Asks the provider for a repository on each call.
        return new DatabaseDiseaseViewModel(repositoryProvider.get());
    }
}
