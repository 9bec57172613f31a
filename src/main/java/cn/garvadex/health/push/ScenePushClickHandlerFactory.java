/*
 * Supplies ScenePushClickHandler instances to the dependency-injection graph from a repository
 * provider and a Gson provider. create wraps the two providers, and get hands them to newInstance,
 * which resolves each provider once per call and passes both values to the handler's constructor.
 */
package cn.garvadex.health.push;

import cn.garvadex.health.repository.HealthRepository2;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new ScenePushClickHandler from the repository and Gson; the component caches the result.
 */
public final class ScenePushClickHandlerFactory implements Factory<ScenePushClickHandler> {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Gson> gsonProvider;

    public ScenePushClickHandlerFactory(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ScenePushClickHandler get() {
        return newInstance(this.repositoryProvider, this.gsonProvider);
    }

    public static ScenePushClickHandlerFactory create(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        return new ScenePushClickHandlerFactory(repositoryProvider, gsonProvider);
    }

    /**
     * Both providers are read at the moment of the call, so each handler holds whatever repository
     * and Gson instances the providers return then.
     */
    public static ScenePushClickHandler newInstance(Provider<HealthRepository2> repositoryProvider, Provider<Gson> gsonProvider) {
        return new ScenePushClickHandler(repositoryProvider.get(), gsonProvider.get());
    }
}
