/*
 * Dagger-style factory that builds a NicknameViewModel from a repository provider and a Resources
 * provider. get delegates to newInstance, which pulls both values from the providers and
 * constructs a new view model on every call.
 */
package cn.garvadex.health.ui.myprofile.nickname;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

public final class NicknameViewModelFactory implements Factory {

    private final javax.inject.Provider<HealthRepository2> repositoryProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    public NicknameViewModelFactory(javax.inject.Provider<HealthRepository2> repositoryProvider2, javax.inject.Provider<Resources> resourcesProvider2) {
        this.repositoryProvider = repositoryProvider2;
        this.resourcesProvider = resourcesProvider2;
    }

    /**
     * Each call reads both providers, so whether the repository and resources are shared depends
     * on how those providers are scoped.
     */
    public static NicknameViewModel newInstance(javax.inject.Provider<HealthRepository2> repositoryProvider2, javax.inject.Provider<Resources> resourcesProvider2) {
        return new NicknameViewModel(repositoryProvider2.get(), resourcesProvider2.get());
    }

    public static NicknameViewModelFactory create(javax.inject.Provider<HealthRepository2> repositoryProvider2, javax.inject.Provider<Resources> resourcesProvider2) {
        return new NicknameViewModelFactory(repositoryProvider2, resourcesProvider2);
    }

    /**
     * Each call returns a new NicknameViewModel.
     */
    public NicknameViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }
}
