package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.article.DetailsArticleFragment;

import dagger.android.AndroidInjector;

public abstract class BasisDetailsArticleFragmentModule {

    /**
     * A second DetailsArticleFragment injector, with a builder separate from
     * DetailsArticleFragmentModule's own.
     */
    public interface Subcomponent extends AndroidInjector<DetailsArticleFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsArticleFragment> {
        }
    }
}
