package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.article.DetailsArticleFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsArticleFragmentModuleB {

    /**
     * A second DetailsArticleFragment injector, with a builder separate from
     * DetailsArticleFragmentModule's own.
     */
    public interface Builder extends AndroidInjector<DetailsArticleFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DetailsArticleFragment> {
        }
    }
}
