/*
 * Sets the view-model factory field on DetailsArticleFragment directly, so the fragment has it
 * before it builds its view model.
 */
package cn.garvadex.health.ui.details.article;

import android.arch.lifecycle.ViewModelProvider;

public final class ArticleFragmentInjector {

    public static void injectViewModelFactory(cn.garvadex.health.ui.details.article.DetailsArticleFragment instance, ViewModelProvider.Factory viewModelFactory2) {

        instance.viewModelFactory = viewModelFactory2;
    }

}
