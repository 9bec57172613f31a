/*
 * Dagger factory that builds a new LanguageViewModel on each get from a repository provider and an
 * application provider.
 */
package cn.garvadex.health.ui.settings.language;

import android.app.Application;

import cn.garvadex.health.repository.HealthRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {

    private final Provider<HealthRepository2> provider;

    private final Provider<Application> appProvider;

    public LanguageViewModel_Factory(Provider<HealthRepository2> provider, Provider<Application> appProvider) {
        this.provider = provider;
        this.appProvider = appProvider;
    }

    /**
     * Reads both providers at call time, so their scopes decide whether the repository and
     * application instances are shared.
     */
    public static LanguageViewModel provideInstance(Provider<HealthRepository2> provider, Provider<Application> appProvider) {
        return new LanguageViewModel(provider.get(), appProvider.get());
    }

    @Override
    public LanguageViewModel get() {
        return provideInstance(provider, appProvider);
    }

    /**
     * Wraps the providers without creating a view model yet.
     */
    public static LanguageViewModel_Factory create(Provider<HealthRepository2> provider, Provider<Application> appProvider) {
        return new LanguageViewModel_Factory(provider, appProvider);
    }
}
