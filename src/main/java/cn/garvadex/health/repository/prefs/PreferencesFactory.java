/*
 * Supplies MmkvPreferences to Dagger. The factory itself is a stateless singleton, and each get or
 * create call builds a new MmkvPreferences.
 */
package cn.garvadex.health.repository.prefs;

import dagger.internal.Factory;

public final class PreferencesFactory implements Factory<MmkvPreferences> {
    private static final PreferencesFactory INSTANCE = new PreferencesFactory();

    @Override
    public MmkvPreferences get() {
        return create();
    }

    public static PreferencesFactory instance() {
        return INSTANCE;
    }

    /**
     * Builds a fresh instance on every call, with no caching here. Each instance still opens the
     * shared default MMKV store.
     */
    public static MmkvPreferences create() {
        return new MmkvPreferences();
    }
}
