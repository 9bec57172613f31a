/*
 * Declares an injector for DetailsFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.diagnosis.details.DetailsFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsFragmentModule {

    public interface Subcomponent extends AndroidInjector<DetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsFragment> {
        }
    }
}
