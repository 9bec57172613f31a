package cn.garvadex.health.viewmodel;

import a.c.b.j;

import android.arch.lifecycle.r;
import android.arch.lifecycle.s;

import java.util.Iterator;
import java.util.Map;

/**
 * Builds view models from the injected class-to-creator map.
 */
public final class ViewModelFactory implements s.b_2 {
    private final Map<Class<? extends r>, javax.a.a_2<r>> creators;

    public ViewModelFactory(Map<Class<? extends r>, javax.a.a_2<r>> creators) {
        j.b(creators, "creators");
        this.creators = creators;
    }

    @Override
    public <T extends r> T create(Class<T> modelClass) {
        j.b(modelClass, "modelClass");
        javax.a.a_2<r> creator = this.creators.get(modelClass);
        if (creator == null) {
            // Fall back to the first registered class that the requested one is assignable from
            Map.Entry<Class<? extends r>, javax.a.a_2<r>> entry;
            // Map iteration order decides which match wins when several registered classes extend
            // modelClass.
            Iterator<Map.Entry<Class<? extends r>, javax.a.a_2<r>>> iterator = this.creators.entrySet().iterator();

            do {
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
            // Reached when there is neither an exact key nor an assignable one.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        } else {
            //noinspection unchecked
            try {
                // Unchecked cast. Any exception from creator.b() is rethrown wrapped in a
                // RuntimeException.
                return (T) creator.b();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
