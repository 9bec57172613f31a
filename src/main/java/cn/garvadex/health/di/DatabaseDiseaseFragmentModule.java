/*
 * Declares an injector for DatabaseDiseaseFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.database.disease.DatabaseDiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class DatabaseDiseaseFragmentModule {

    public interface Subcomponent extends AndroidInjector<DatabaseDiseaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<DatabaseDiseaseFragment> {
        }
    }
}
