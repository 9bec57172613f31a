/*
 * A Dagger factory that builds a DetailsConditionViewModel from a repository provider and a
 * resources provider. Each get() call resolves both providers again and returns a new view model.
 */
package cn.garvadex.health.ui.details.condition;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsConditionViewModelFactory implements Factory {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public DetailsConditionViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public DetailsConditionViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static DetailsConditionViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new DetailsConditionViewModelFactory(repositoryProvider, resourcesProvider);
    }

    /**
     * Pulls one value from each provider at call time, repository first and then resources, and
     * keeps no reference to the view model it returns.
     */
    public static DetailsConditionViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new DetailsConditionViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
