/*
 * Builds a PlazaViewModel for Dagger injection. Each get() call makes a new view model from a
 * repository taken from the provider at that moment. create wraps a provider in a factory, and
 * createViewModel builds the view model without one.
 */
package cn.garvadex.health.ui.home.plaza;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlazaViewModelFactory implements Factory<PlazaViewModel> {
    private final Provider<HealthRepository2> provider;

    public PlazaViewModelFactory(Provider<HealthRepository2> provider) {
        this.provider = provider;
    }

    @Override
    public PlazaViewModel get() {
        return createViewModel(provider);
    }

    public static PlazaViewModel createViewModel(Provider<HealthRepository2> provider) {
        return new PlazaViewModel(
                provider.get()
        );
    }

    public static PlazaViewModelFactory create(Provider<HealthRepository2> provider) {
        return new PlazaViewModelFactory(provider);
    }
}
