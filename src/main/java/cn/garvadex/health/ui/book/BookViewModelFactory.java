/*
 * Builds BookViewModel instances for dependency injection. create wraps a repository provider in a
 * new factory, and get hands that provider to newInstance. newInstance takes one repository from
 * the provider and passes it to the view model's constructor.
 */
package cn.garvadex.health.ui.book;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new BookViewModel; the providers are read at that moment, in constructor order.
 */
public final class BookViewModelFactory implements Factory<BookViewModel> {
    /**
     * Read once per built view model; whether those view models share a repository depends on the
     * provider.
     */
    private final Provider<HealthRepository2> repositoryProvider;

    public BookViewModelFactory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BookViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static BookViewModelFactory create(Provider<HealthRepository2> repositoryProvider) {
        return new BookViewModelFactory(repositoryProvider);
    }

    /**
     * Static, so a view model can be built from a provider alone, without a factory object.
     */
    public static BookViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        return new BookViewModel(repositoryProvider.get());
    }
}
