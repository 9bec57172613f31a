/*
 * Declares an injector for DetailsArticleFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.article.DetailsArticleFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsArticleFragmentModule {

    public interface Subcomponent extends AndroidInjector<DetailsArticleFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsArticleFragment> {
        }
    }
}
