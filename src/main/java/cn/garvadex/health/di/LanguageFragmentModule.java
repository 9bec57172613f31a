/*
 * Declares an injector for LanguageFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.settings.language.LanguageFragment;

import dagger.android.AndroidInjector;

public abstract class LanguageFragmentModule {

    public interface Subcomponent extends AndroidInjector<LanguageFragment> {
        abstract class Builder extends AndroidInjector.Builder<LanguageFragment> {
        }
    }
}
