/*
 * Declares an injector for TimeLineFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.mymessage.timeline.TimeLineFragment;

import dagger.android.AndroidInjector;

public abstract class TimeLineFragmentModule {

    public interface Subcomponent extends AndroidInjector<TimeLineFragment> {
        abstract class Builder extends AndroidInjector.Builder<TimeLineFragment> {
        }
    }
}
