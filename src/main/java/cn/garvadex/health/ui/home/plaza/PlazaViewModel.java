/*
 * Drives the plaza screen from two page-number LiveData values. The articles and markets streams
 * are switchMap views that ask the repository for the current page whenever the number changes.
 * refresh sets both numbers to 1, but loadMore advances only the article page, so markets are only
 * ever fetched for page 1. Until refresh runs, both numbers are null and both streams yield empty
 * LiveData.
 */
package cn.garvadex.health.ui.home.plaza;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Article;
import cn.garvadex.health.repository.model.Market;
import cn.garvadex.health.repository.model.User;
import cn.melsalin.resource.Resource;

import java.util.List;

public final class PlazaViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final LiveData<User> user;
    /**
     * Here we define the page number of articles.
     */
    private final MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    private final LiveData<Resource<List<Article>>> articles;
    /**
     * Here we define the page number of markets.
     */
    private final MutableLiveData<Integer> marketPageNumber = new MutableLiveData<>();
    private final LiveData<Resource<List<Market>>> markets;

    public PlazaViewModel(HealthRepository2 repository) {
        this.repository = repository;

        LiveData<User> userLiveData = repository.getUser();
        this.user = userLiveData;

        // switchMap drops the previous page's source when the number changes, so only the latest
        // requested page reaches observers. For example, page 1 followed by loadMore gives
        // getArticles(2).
        LiveData<Resource<List<Article>>> switchMap = Transformations.switchMap(pageNumber,
                (Integer it) -> {
                    if (it == null) {
                        return EmptyLiveData.Companion.empty();
                    }
                    return PlazaViewModel.this.repository.getArticles(it);
                });
        this.articles = switchMap;

        LiveData<Resource<List<Market>>> switchMap2 = Transformations.switchMap(marketPageNumber,
                (Integer it) -> {
                    if (it == null) {
                        return EmptyLiveData.Companion.empty();
                    }
                    return PlazaViewModel.this.repository.getMarket(it);
                });
        this.markets = switchMap2;
    }

    public final LiveData<User> getUser() {
        return this.user;
    }

    public final LiveData<Resource<List<Article>>> getArticles() {
        return this.articles;
    }

    public final LiveData<Resource<List<Market>>> getMarkets() {
        return this.markets;
    }

    public final boolean isFirstPage() {
        Integer value = this.pageNumber.getValue();
        // False while the page is still null, as it is before the first refresh.
        return value != null && value == 1;
    }

    public final void refresh() {
        // setValue must run on the main thread. Both values change here, so both repository
        // requests start again.
        this.pageNumber.setValue(1);
        this.marketPageNumber.setValue(1);
    }

    public final void loadMore() {
        MutableLiveData<Integer> pageLiveData = this.pageNumber;
        Integer value = pageLiveData.getValue();
        // A null page stays null, so loadMore before any refresh requests nothing.
        pageLiveData.setValue(value != null ? Integer.valueOf(value + 1) : null);
    }
}
