/*
 * Declares an injector for SearchFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.search.SearchFragment;

import dagger.android.AndroidInjector;

public abstract class SearchFragmentModule {

    public interface Subcomponent extends AndroidInjector<SearchFragment> {
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {
        }
    }
}
