/*
 * Declares an injector for SettingsFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public abstract class SettingsFragmentModule {

    public interface Subcomponent extends AndroidInjector<SettingsFragment> {
        abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {
        }
    }
}
