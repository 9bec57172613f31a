/*
 * Dagger factory that builds LoginGuard instances from a Preferences provider.
 */
package cn.garvadex.health.util;

import javax.inject.Provider;

import cn.garvadex.health.repository.prefs.Preferences;
import dagger.internal.Factory;

public final class LoginGuardFactory implements Factory<LoginGuard> {
    private final Provider<Preferences> provider;

    public LoginGuardFactory(Provider<Preferences> provider) {
        this.provider = provider;
    }

    public static LoginGuard newInstance(Provider<Preferences> provider) {
        return new LoginGuard(provider.get());
    }

    public static LoginGuardFactory create(Provider<Preferences> provider) {
        return new LoginGuardFactory(provider);
    }

    @Override
    public LoginGuard get() {
        return newInstance(provider);
    }
}
