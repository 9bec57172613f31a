/*
 * Declares an injector for DatabaseFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.database.DatabaseFragment;

import dagger.android.AndroidInjector;

public abstract class DatabaseFragmentModule {

    public interface Subcomponent extends AndroidInjector<DatabaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<DatabaseFragment> {
        }
    }
}
