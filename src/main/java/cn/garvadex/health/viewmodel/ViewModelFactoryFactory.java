/*
 * A dagger.internal.Factory that builds a ViewModelFactory from a provider of the
 * class-to-provider map. get, getFactory and newInstance all read the map from its provider when
 * called and construct a new ViewModelFactory, so each call gives a separate instance. create only
 * wraps the map provider and reads nothing yet.
 */
package cn.garvadex.health.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelFactoryFactory implements Factory {
    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

    public static ViewModelFactory newInstance(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creators) {
        // The map is read from its provider here, once for each ViewModelFactory built.
        return new ViewModelFactory(creators.get());
    }

    public static ViewModelFactoryFactory create(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creators) {
        return new ViewModelFactoryFactory(creators);
    }

    public ViewModelFactory getFactory() {
        return newInstance(this.creatorsProvider);
    }

    public ViewModelFactoryFactory(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public Object get() {
        return getFactory();
    }
}
