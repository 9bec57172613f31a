/*
 * Provides MineViewModel to dependency injection, which needs three dependencies: the repository,
 * the app resources and the WeChat API handle. The constructor and create both store the three
 * providers. get forwards them to newInstance, which reads each provider once and passes the
 * results by position to the view model constructor, so the factory itself caches nothing.
 */
package cn.garvadex.health.ui.mine;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new MineViewModel; the providers are read at that moment, in constructor order.
 */
public final class MineViewModelFactory implements Factory<MineViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<IWXAPI> wxApiProvider;

    public MineViewModelFactory(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider, Provider<IWXAPI> wxApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.wxApiProvider = wxApiProvider;
    }

    @Override
    public MineViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider, this.wxApiProvider);
    }

    public static MineViewModelFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider, Provider<IWXAPI> wxApiProvider) {
        return new MineViewModelFactory(repositoryProvider, resourcesProvider, wxApiProvider);
    }

    public static MineViewModel newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Resources> resourcesProvider, Provider<IWXAPI> wxApiProvider) {
        // Each build reads all three providers once, in the listed order. A provider that throws
        // stops the build before any view model exists.
        return new MineViewModel(repositoryProvider.get(), resourcesProvider.get(), wxApiProvider.get());
    }
}
