/*
 * Dagger factory that builds a new LoginViewModel each time get() is called. It keeps providers
 * for the repository, Resources and IWXAPI. Each provider is resolved only when a view model is
 * built, not when the factory is created. create() and the constructor just store the providers;
 * get() goes through createLoginViewModel() to newInstance(), which calls each provider's get()
 * once.
 */
package cn.garvadex.health.ui.login;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {

    private final Provider<HealthRepository2> repositoryProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<IWXAPI> wxApiProvider;

    public LoginViewModelFactory(Provider<HealthRepository2> repositoryProvider,
                                 Provider<Resources> resourcesProvider,
                                 Provider<IWXAPI> wxApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.wxApiProvider = wxApiProvider;
    }

    /**
     * Takes providers rather than values, so each call pulls fresh dependencies from them, in the
     * order of the view model's constructor.
     */
    public static LoginViewModel newInstance(Provider<HealthRepository2> repositoryProvider,
                                             Provider<Resources> resourcesProvider,
                                             Provider<IWXAPI> wxApiProvider) {
        return new LoginViewModel(repositoryProvider.get(),
                resourcesProvider.get(),
                wxApiProvider.get());
    }

    public static LoginViewModelFactory create(Provider<HealthRepository2> repositoryProvider,
                                               Provider<Resources> resourcesProvider,
                                               Provider<IWXAPI> wxApiProvider) {
        return new LoginViewModelFactory(repositoryProvider,
                resourcesProvider, wxApiProvider);
    }

    public LoginViewModel createLoginViewModel() {
        return newInstance(repositoryProvider,
                resourcesProvider, wxApiProvider);
    }

    @Override
    public LoginViewModel get() {
        // Nothing is cached, so two get() calls give two separate view models.
        return createLoginViewModel();
    }
}
