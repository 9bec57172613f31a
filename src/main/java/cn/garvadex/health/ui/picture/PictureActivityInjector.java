/*
 * Lets the dependency graph hand a PictureActivity its view model factory by assigning the
 * activity's factory field directly.
 */
package cn.garvadex.health.ui.picture;

import android.arch.lifecycle.ViewModelProvider;

public final class PictureActivityInjector {

    public static void injectViewModelFactory(PictureActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
