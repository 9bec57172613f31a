/*
 * Builds a HistoryViewModel for Dagger injection. Each get() call makes a new view model from a
 * repository taken from the provider at that moment. create wraps a provider in a factory, and
 * createViewModel does the same construction without a factory instance.
 */
package cn.garvadex.health.ui.home.history;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
    private final Provider<HealthRepository2> provider;

    public HistoryViewModelFactory(Provider<HealthRepository2> provider) {
        this.provider = provider;
    }

    @Override
    public HistoryViewModel get() {
        return createViewModel(provider);
    }

    public static HistoryViewModel createViewModel(Provider<HealthRepository2> provider) {
        return new HistoryViewModel(
                provider.get()
        );
    }

    public static HistoryViewModelFactory create(Provider<HealthRepository2> provider) {
        return new HistoryViewModelFactory(provider);
    }
}
