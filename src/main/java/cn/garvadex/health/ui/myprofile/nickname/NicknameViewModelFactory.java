package cn.garvadex.health.ui.myprofile.nickname;

import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;

import dagger.a.c;

/**
 * Each get() builds a new NicknameViewModel from the current repository and Resources.
 */
public final class NicknameViewModelFactory implements c {

    private final javax.a.a_2<HealthRepository2> repositoryProvider;

    private final javax.a.a_2<Resources> resourcesProvider;

    public NicknameViewModelFactory(javax.a.a_2<HealthRepository2> repositoryProvider2, javax.a.a_2<Resources> resourcesProvider2) {
        this.repositoryProvider = repositoryProvider2;
        this.resourcesProvider = resourcesProvider2;
    }

    public static NicknameViewModel newInstance(javax.a.a_2<HealthRepository2> repositoryProvider2, javax.a.a_2<Resources> resourcesProvider2) {
        // The help and error strings are read from these Resources at construction and stay fixed
        // for that view model.
        return new NicknameViewModel(repositoryProvider2.b(), resourcesProvider2.b());
    }

    public static NicknameViewModelFactory create(javax.a.a_2<HealthRepository2> repositoryProvider2, javax.a.a_2<Resources> resourcesProvider2) {
        return new NicknameViewModelFactory(repositoryProvider2, resourcesProvider2);
    }

    public NicknameViewModel get() {
        return newInstance(this.repositoryProvider, this.resourcesProvider);
    }

    @Override
    public Object b() {
        return get();
    }
}
