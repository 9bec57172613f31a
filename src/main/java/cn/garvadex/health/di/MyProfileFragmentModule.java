/*
 * Declares the MyProfileFragment subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.MyProfileFragment;

import dagger.android.AndroidInjector;

public abstract class MyProfileFragmentModule {

    public interface Subcomponent extends AndroidInjector<MyProfileFragment> {
        abstract class Builder extends AndroidInjector.Builder<MyProfileFragment> {

        }
    }

}
