package cn.garvadex.health.push;

import cn.garvadex.health.repository.HealthRepository2;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new PenetrateMessageHandler from the repository and Gson; the component caches the result.
 */
public final class PenetrateMessageHandlerFactory implements Factory<PenetrateMessageHandler> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Gson> gsonProvider;

    public PenetrateMessageHandlerFactory(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PenetrateMessageHandler get() {
        return newInstance(this.repositoryProvider, this.gsonProvider);
    }

    public static PenetrateMessageHandlerFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        return new PenetrateMessageHandlerFactory(repositoryProvider, gsonProvider);
    }

    public static PenetrateMessageHandler newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        return new PenetrateMessageHandler(repositoryProvider.get(), gsonProvider.get());
    }
}
