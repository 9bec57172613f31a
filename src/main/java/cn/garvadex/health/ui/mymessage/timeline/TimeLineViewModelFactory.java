/*
 * Builds TimeLineViewModel for dependency injection from two providers, the repository and
 * Resources. get and create both route through this class, and only newInstance calls the view
 * model constructor.
 */
package cn.garvadex.health.ui.mymessage.timeline;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new TimeLineViewModel; the providers are read at that moment, in constructor order.
 */
public final class TimeLineViewModelFactory implements Factory<TimeLineViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public TimeLineViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public TimeLineViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static TimeLineViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new TimeLineViewModelFactory(repositoryProvider, resourcesProvider);
    }

    public static TimeLineViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        // Both providers are read on every call. Resources is what the view model uses to turn a
        // message type into its status string.
        return new TimeLineViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
