package cn.garvadex.health.di;

import cn.garvadex.health.ui.search.SearchFragment;

import dagger.android.AndroidInjector;

public abstract class SearchFragmentModule {

    /**
     * Injector contract for SearchFragment; BuilderBase supplies the fragment to inject.
     */
    public interface Builder extends AndroidInjector<SearchFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<SearchFragment> {
        }
    }
}
