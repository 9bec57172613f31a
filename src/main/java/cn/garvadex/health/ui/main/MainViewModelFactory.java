package cn.garvadex.health.ui.main;

import cn.garvadex.health.repository.HealthRepository2;

/**
 * Each get builds a new MainViewModel, pulling the repository from the provider at that moment.
 */
public final class MainViewModelFactory implements dagger.a.c {
    private final javax.a.a_2<HealthRepository2> provider;

    public MainViewModelFactory(javax.a.a_2<HealthRepository2> provider) {
        this.provider = provider;
    }

    public static MainViewModel newInstance(javax.a.a_2<HealthRepository2> repository) {
        return new MainViewModel(repository.b());
    }

    public static MainViewModelFactory create(javax.a.a_2<HealthRepository2> repository) {
        return new MainViewModelFactory(repository);
    }

    public MainViewModel get() {
        return newInstance(provider);
    }

    /**
     * b returns the same as get.
     */
    @Override
    public Object b() {
        return get();
    }
}
