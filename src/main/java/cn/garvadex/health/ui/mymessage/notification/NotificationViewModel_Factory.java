/*
 * Supplies NotificationViewModel for dependency injection. get hands its stored provider to
 * newInstance, the only method that calls the view model constructor; create only wraps a provider
 * in a new factory.
 */
package cn.garvadex.health.ui.mymessage.notification;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new NotificationViewModel; the providers are read at that moment, in constructor order.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
    private final Provider<HealthRepository2> repositoryProvider;

    public NotificationViewModel_Factory(Provider<HealthRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static NotificationViewModel_Factory create(Provider<HealthRepository2> repositoryProvider) {
        return new NotificationViewModel_Factory(repositoryProvider);
    }

    public static NotificationViewModel newInstance(Provider<HealthRepository2> repositoryProvider) {
        // The provider is read on every call, so whether two view models share one repository
        // depends on how that provider is scoped.
        return new NotificationViewModel(repositoryProvider.get());
    }
}
