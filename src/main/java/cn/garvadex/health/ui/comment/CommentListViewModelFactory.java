/*
 * Builds CommentListViewModel instances from a repository provider and a Resources provider.
 * create stores both in a new factory, get forwards them to newInstance, and newInstance takes one
 * value from each provider and calls the view model's constructor.
 */
package cn.garvadex.health.ui.comment;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new CommentListViewModel; the providers are read at that moment, in constructor order.
 */
public final class CommentListViewModelFactory implements Factory<CommentListViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    /**
     * Asked again on every get, so each new view model gets the Resources the provider returns at
     * that moment.
     */
    private final Provider<Resources> resourcesProvider;

    public CommentListViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public CommentListViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    public static CommentListViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new CommentListViewModelFactory(repositoryProvider, resourcesProvider);
    }

    /**
     * Static, so the two providers are enough to build a view model without creating the factory.
     */
    public static CommentListViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider) {
        return new CommentListViewModel(repositoryProvider.get(), resourcesProvider.get());
    }
}
