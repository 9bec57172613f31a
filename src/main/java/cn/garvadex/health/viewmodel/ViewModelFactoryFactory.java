package cn.garvadex.health.viewmodel;

import android.arch.lifecycle.r;

import dagger.a.c;

import java.util.Map;

public final class ViewModelFactoryFactory implements c {
    private final javax.a.a_2<Map<Class<? extends r>, javax.a.a_2<r>>> creatorsProvider;

    /**
     * Takes the map from creators.b() once. That factory keeps the map for its whole life.
     */
    public static ViewModelFactory newInstance(javax.a.a_2<Map<Class<? extends r>, javax.a.a_2<r>>> creators) {
        return new ViewModelFactory(creators.b());
    }

    public static ViewModelFactoryFactory create(javax.a.a_2<Map<Class<? extends r>, javax.a.a_2<r>>> creators) {
        return new ViewModelFactoryFactory(creators);
    }

    /**
     * Each call returns a new ViewModelFactory and reads the provider again.
     */
    public ViewModelFactory getFactory() {
        return newInstance(this.creatorsProvider);
    }

    public ViewModelFactoryFactory(javax.a.a_2<Map<Class<? extends r>, javax.a.a_2<r>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public Object b() {
        return getFactory();
    }
}
