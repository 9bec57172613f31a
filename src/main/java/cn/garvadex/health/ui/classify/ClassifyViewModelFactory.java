/*
 * Dagger factory that builds ClassifyViewModel from three providers. get delegates to
 * provideViewModel, which calls newInstance. newInstance calls get on each provider on every call,
 * so each get builds a new view model. create is a static shortcut for the constructor.
 */
package cn.garvadex.health.ui.classify;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyViewModelFactory implements Factory<ClassifyViewModel> {

    /**
     * The providers are stored unresolved; nothing is fetched from them until a view model is
     * built.
     */
    private final Provider<HealthRepository> ossRepositoryProvider;
    private final Provider<HealthRepository2> repositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public ClassifyViewModelFactory(
            Provider<HealthRepository> ossRepositoryProvider,
            Provider<HealthRepository2> repositoryProvider,
            Provider<Resources> resourcesProvider)
    {
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ClassifyViewModel get() {
        return provideViewModel();
    }

    public ClassifyViewModel provideViewModel() {
        return newInstance(ossRepositoryProvider, repositoryProvider, resourcesProvider);
    }

    public static ClassifyViewModelFactory create(
            Provider<HealthRepository> ossRepositoryProvider,
            Provider<HealthRepository2> repositoryProvider,
            Provider<Resources> resourcesProvider)
    {
        return new ClassifyViewModelFactory(ossRepositoryProvider, repositoryProvider, resourcesProvider);
    }

    public static ClassifyViewModel newInstance(
            Provider<HealthRepository> ossRepositoryProvider,
            Provider<HealthRepository2> repositoryProvider,
            Provider<Resources> resourcesProvider)
    {
        // The argument order must match the constructor: HealthRepository (used for uploads), then
        // HealthRepository2 (used for crops), then Resources.
        return new ClassifyViewModel(
                ossRepositoryProvider.get(),
                repositoryProvider.get(),
                resourcesProvider.get());
    }
}
