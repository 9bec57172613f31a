/*
 * Declares the DetailsActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.DetailsActivity;

import dagger.android.AndroidInjector;

public abstract class DetailsActivityModule {

    public interface Subcomponent extends AndroidInjector<DetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<DetailsActivity> {

        }
    }

}
