/*
 * Declares the PushActivity subcomponent and its builder, through which Dagger's AndroidInjector
 * injects the activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.push.PushActivity;

import dagger.android.AndroidInjector;

public abstract class PushActivityModule {

    public interface Subcomponent extends AndroidInjector<PushActivity> {
        abstract class Builder extends AndroidInjector.Builder<PushActivity> {

        }
    }

}
