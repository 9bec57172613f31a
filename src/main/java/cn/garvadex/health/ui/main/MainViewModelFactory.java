/*
 * Builds MainViewModel from a HealthRepository2 provider. Each get call asks the provider for a
 * repository and creates a new view model, whatever instance the provider returns.
 */
package cn.garvadex.health.ui.main;

import cn.garvadex.health.repository.HealthRepository2;

public final class MainViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<HealthRepository2> provider;

    public MainViewModelFactory(javax.inject.Provider<HealthRepository2> provider) {
        this.provider = provider;
    }

    public static MainViewModel newInstance(javax.inject.Provider<HealthRepository2> repository) {
        return new MainViewModel(repository.get());
    }

    public static MainViewModelFactory create(javax.inject.Provider<HealthRepository2> repository) {
        return new MainViewModelFactory(repository);
    }

    public MainViewModel get() {
        return newInstance(provider);
    }

}
