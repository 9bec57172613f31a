/*
 * Static setters that store injected objects into MainActivity's public fields. They only assign,
 * so a null argument shows up later, when the matching getter throws
 * UninitializedPropertyAccessException.
 */
package cn.garvadex.health.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector {
    public static void injectViewModelFactory(MainActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }

    public static void injectNavigationController(MainActivity activity, MainNavigationController navController) {
        activity.navController = navController;
    }

    public static void injectFragmentInjector(MainActivity activity, DispatchingAndroidInjector<Fragment> injector) {
        activity.androidInjector = injector;
    }
}
