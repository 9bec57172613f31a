/*
 * Declares the PictureActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.picture.PictureActivity;

import dagger.android.AndroidInjector;

public abstract class PictureActivityModule {

    public interface Subcomponent extends AndroidInjector<PictureActivity> {
        abstract class Builder extends AndroidInjector.Builder<PictureActivity> {

        }
    }

}
