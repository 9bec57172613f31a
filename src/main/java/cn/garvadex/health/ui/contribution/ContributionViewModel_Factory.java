/*
 * Dagger factory that builds a ContributionViewModel from a HealthRepository2, a HealthRepository
 * and a Resources instance. create wraps the three providers. Each get call goes through
 * newViewModel to newInstance, which reads every provider again, so each call yields a new view
 * model.
 */
package cn.garvadex.health.ui.contribution;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContributionViewModel_Factory implements Factory {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<HealthRepository> localRepositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public ContributionViewModel_Factory(Provider<HealthRepository2> provider, Provider<HealthRepository> provider2, Provider<Resources> provider3) {
        this.repositoryProvider = provider;
        this.localRepositoryProvider = provider2;
        this.resourcesProvider = provider3;
    }

    @Override
    public Object get() {
        return newViewModel();
    }

    public static ContributionViewModel_Factory create(Provider<HealthRepository2> provider, Provider<HealthRepository> provider2, Provider<Resources> provider3) {
        return new ContributionViewModel_Factory(provider, provider2, provider3);
    }

    public static ContributionViewModel newInstance(Provider<HealthRepository2> provider, Provider<HealthRepository> provider2, Provider<Resources> provider3) {
        // Provider values are read in constructor order: HealthRepository2 first, then
        // HealthRepository, then Resources.
        return new ContributionViewModel(provider.get(), provider2.get(), provider3.get());
    }

    public ContributionViewModel newViewModel() {
        return newInstance(this.repositoryProvider, this.localRepositoryProvider, this.resourcesProvider);
    }
}
