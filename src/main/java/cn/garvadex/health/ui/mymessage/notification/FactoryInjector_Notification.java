package cn.garvadex.health.ui.mymessage.notification;

import android.arch.lifecycle.ViewModelProvider;

public final class FactoryInjector_Notification {
    /**
     * Writes the fragment's factory field; the view model is looked up from it lazily, so this
     * must run before the fragment first reads its view model.
     */
    public static void injectFactory(NotificationFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
