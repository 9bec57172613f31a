/*
 * Declares an injector for DetailsDiseaseFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsDiseaseFragmentModule {

    public interface Subcomponent extends AndroidInjector<DetailsDiseaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsDiseaseFragment> {
        }
    }
}
