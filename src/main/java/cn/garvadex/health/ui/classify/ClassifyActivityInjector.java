/*
 * Sets the activity's factory field directly; this must happen before getViewModel is first
 * called.
 */
package cn.garvadex.health.ui.classify;

import android.arch.lifecycle.ViewModelProvider;

public final class ClassifyActivityInjector {

    public static void injectFactory(ClassifyActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
