/*
 * Dagger factory for DatabaseViewModel. create wraps the repository provider, and each get call
 * reads that provider again and builds a new DatabaseViewModel from its value.
 */
package cn.garvadex.health.ui.database;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseViewModel_Factory implements Factory {
    private final Provider<HealthRepository2> repositoryProvider;

    public DatabaseViewModel_Factory(Provider<HealthRepository2> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        return newViewModel();
    }

    public static DatabaseViewModel_Factory create(Provider<HealthRepository2> provider) {
        return new DatabaseViewModel_Factory(provider);
    }

    public static DatabaseViewModel newInstance(Provider<HealthRepository2> provider) {
        return new DatabaseViewModel(provider.get());
    }

    public DatabaseViewModel newViewModel() {
        return newInstance(this.repositoryProvider);
    }
}
