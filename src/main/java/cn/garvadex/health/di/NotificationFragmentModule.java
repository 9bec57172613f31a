/*
 * Declares an injector for NotificationFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.mymessage.notification.NotificationFragment;

import dagger.android.AndroidInjector;

public abstract class NotificationFragmentModule {

    public interface Subcomponent extends AndroidInjector<NotificationFragment> {
        abstract class Builder extends AndroidInjector.Builder<NotificationFragment> {
        }
    }
}
