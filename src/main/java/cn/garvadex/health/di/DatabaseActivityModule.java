/*
 * Declares the DatabaseActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.database.DatabaseActivity;

import dagger.android.AndroidInjector;

public abstract class DatabaseActivityModule {

    public interface Subcomponent extends AndroidInjector<DatabaseActivity> {
        abstract class Builder extends AndroidInjector.Builder<DatabaseActivity> {

        }
    }

}
