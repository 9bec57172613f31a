/*
 * Builds AddCommentViewModel instances from three providers: one for each repository type and one
 * for Android Resources. create stores them in a new factory, get passes all three to newInstance,
 * and newInstance takes one value from each provider and calls the view model's constructor.
 */
package cn.garvadex.health.ui.comment;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new AddCommentViewModel; the providers are read at that moment, in constructor order.
 */
public final class AddCommentViewModelFactory implements Factory<AddCommentViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    /**
     * Supplies the HealthRepository instance, which is a different type from the HealthRepository2
     * in repositoryProvider; the constructor takes the two in the order listed.
     */
    private final Provider<HealthRepository> ossRepositoryProvider;
    /**
     * Resources supplied here are read on each get, so every view model receives whatever the
     * provider returns at that time.
     */
    private final Provider<Resources> resourcesProvider;

    public AddCommentViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<HealthRepository> ossRepositoryProvider, Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public AddCommentViewModel get() {
        return newInstance(this.repositoryProvider, this.ossRepositoryProvider, this.resourcesProvider);
    }

    public static AddCommentViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<HealthRepository> ossRepositoryProvider, Provider<Resources> resourcesProvider) {
        return new AddCommentViewModelFactory(repositoryProvider, ossRepositoryProvider, resourcesProvider);
    }

    /**
     * Static, so the three providers can build a view model without a factory object; each value
     * is taken from its provider on every call.
     */
    public static AddCommentViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<HealthRepository> ossRepositoryProvider, Provider<Resources> resourcesProvider) {
        return new AddCommentViewModel(repositoryProvider.get(), ossRepositoryProvider.get(), resourcesProvider.get());
    }
}
