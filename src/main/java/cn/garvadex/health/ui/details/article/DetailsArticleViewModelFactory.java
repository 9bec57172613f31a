/*
 * A Dagger factory that creates DetailsArticleViewModel from a repository provider and a Resources
 * provider.
 */
package cn.garvadex.health.ui.details.article;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailsArticleViewModelFactory implements Factory<DetailsArticleViewModel> {

    private final Provider<HealthRepository2> repositoryProvider;

    private final Provider<Resources> resourcesProvider;

    public DetailsArticleViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Reads each provider at call time, so the view model gets whatever instance the provider
     * hands out at that moment.
     */
    public static DetailsArticleViewModel createViewModel(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new DetailsArticleViewModel(repositoryProvider.get(), resourcesProvider.get());
    }

    public static DetailsArticleViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new DetailsArticleViewModelFactory(repositoryProvider, resourcesProvider);
    }

    public DetailsArticleViewModel createInstance() {
        return createViewModel(this.repositoryProvider, this.resourcesProvider);
    }

    @Override
    public DetailsArticleViewModel get() {
        return createInstance();
    }

}
