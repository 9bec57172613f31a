/*
 * Creates ViewModels from a map of class to provider, acting as a ViewModelProvider.Factory.
 * create first looks up the exact requested class. If that fails, it scans the map for a
 * registered class assignable to the requested type and uses that class's provider. An unmatched
 * class throws IllegalArgumentException, and any exception from a provider is rethrown wrapped in
 * a RuntimeException.
 */
package cn.garvadex.health.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
        Intrinsics.checkParameterIsNotNull(creators, "creators");
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        javax.inject.Provider<ViewModel> creator = this.creators.get(modelClass);
        if (creator == null) {
            // Fall back to the first registered class that the requested one is assignable from
            Map.Entry<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> entry;
            Iterator<Map.Entry<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> iterator = this.creators.entrySet().iterator();

            do {
                // Running out of entries leaves entry null, which becomes the unknown-class error
                // below.
                if (!iterator.hasNext()) {
                    entry = null;
                    break;
                }

                entry = iterator.next();
            } while(!modelClass.isAssignableFrom(entry.getKey()));

            if (entry != null) {
                creator = entry.getValue();
            } else {
                creator = null;
            }
        }

        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        } else {
            //noinspection unchecked
            try {
                // The unchecked cast trusts that each provider builds an instance of the class it
                // is registered under.
                return (T) creator.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
