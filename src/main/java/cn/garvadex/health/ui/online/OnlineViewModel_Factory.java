/*
 * Builds OnlineViewModel instances for Dagger's Factory interface. It holds providers for the two
 * repositories and the resources, and each get call goes through createInstance and newInstance,
 * which read every provider once and pass the values to the view model constructor. create is a
 * static shortcut for the constructor with the same three providers.
 */
package cn.garvadex.health.ui.online;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnlineViewModel_Factory implements Factory {
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<HealthRepository> ossRepositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public OnlineViewModel_Factory(final Provider<HealthRepository2> repositoryProvider
            , final Provider<HealthRepository> ossRepositoryProvider
            , final Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static OnlineViewModel_Factory create(final Provider<HealthRepository2> repositoryProvider
            , final Provider<HealthRepository> ossRepositoryProvider
            , final Provider<Resources> resourcesProvider) {
        return new OnlineViewModel_Factory(repositoryProvider, ossRepositoryProvider, resourcesProvider);
    }

    public static OnlineViewModel newInstance(Provider<HealthRepository2> repositoryProvider
            , Provider<HealthRepository> ossRepositoryProvider
            , Provider<Resources> resourcesProvider) {
        // Each call reads every provider once and runs the constructor, so each get returns a new
        // OnlineViewModel rather than a shared one.
        return new OnlineViewModel(repositoryProvider.get()
                , ossRepositoryProvider.get()
                , resourcesProvider.get());
    }

    public OnlineViewModel createInstance() {
        return newInstance(repositoryProvider
                , ossRepositoryProvider
                , resourcesProvider);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
