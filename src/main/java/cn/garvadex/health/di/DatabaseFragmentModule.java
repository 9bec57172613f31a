package cn.garvadex.health.di;

import cn.garvadex.health.ui.database.DatabaseFragment;

import dagger.android.AndroidInjector;

public abstract class DatabaseFragmentModule {

    /**
     * Injector contract for DatabaseFragment; BuilderBase supplies the fragment to inject.
     */
    public interface Builder extends AndroidInjector<DatabaseFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DatabaseFragment> {
        }
    }
}
