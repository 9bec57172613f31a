/*
 * Supplies PasswordViewModel to the dependency-injection graph by holding a provider for the
 * repository and one for resources. The constructor and create only store the providers, and get
 * hands them to newInstance, which does the actual construction.
 */
package cn.garvadex.health.ui.myprofile.password;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new PasswordViewModel; the providers are read at that moment, in constructor order.
 */
public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public PasswordViewModel_Factory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public PasswordViewModel get() {
        // newInstance takes the providers, not their values, so neither provider is asked for
        // anything until this get runs.
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static PasswordViewModel_Factory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new PasswordViewModel_Factory(repositoryProvider, resourcesProvider);
    }

    public static PasswordViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new PasswordViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
