/*
 * Dagger factory that builds a new SplashViewModel on each get from a repository provider.
 */
package cn.garvadex.health.ui.splash;

import cn.garvadex.health.repository.HealthRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {

    private final Provider<HealthRepository2> provider;

    public SplashViewModel_Factory(Provider<HealthRepository2> provider) {
        this.provider = provider;
    }

    /**
     * The provider is read at call time, so its scope decides whether the repository is shared.
     */
    public static SplashViewModel provideInstance(Provider<HealthRepository2> provider) {
        return new SplashViewModel(provider.get());
    }

    @Override
    public SplashViewModel get() {
        return provideInstance(provider);
    }

    public static SplashViewModel_Factory create(Provider<HealthRepository2> provider) {
        return new SplashViewModel_Factory(provider);
    }
}
