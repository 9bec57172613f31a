/*
 * Declares the MyProfileActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.MyProfileActivity;

import dagger.android.AndroidInjector;

public abstract class MyProfileActivityModule {

    public interface Subcomponent extends AndroidInjector<MyProfileActivity> {
        abstract class Builder extends AndroidInjector.Builder<MyProfileActivity> {

        }
    }

}
