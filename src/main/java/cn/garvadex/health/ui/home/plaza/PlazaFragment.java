/*
 * Hosts the plaza screen: a two-column staggered list of articles under a market banner, with
 * pull-to-refresh and load-more. The adapter is built in the constructor. onActivityCreated
 * attaches it to the inflated binding and observes markets, articles and user with the view's
 * lifecycle. Each user value calls refresh, which sets both page numbers to 1 and makes the view
 * model fetch again. Article results then replace the list on page 1 or are appended on later
 * pages. The view model is built lazily, so viewModelFactory must be injected before its first
 * use.
 */
package cn.garvadex.health.ui.home.plaza;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentPlazaBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.Article;
import cn.garvadex.health.repository.model.Market;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.webview.WebViewActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.Item;
import cn.melsalin.resource.Resource;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PlazaFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Property keys: index 0 for viewModel and index 1 for binding, which is passed to the binding
     * delegate.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlazaFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/home/plaza/PlazaViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlazaFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentPlazaBinding;"))};

    public static final Companion companion = new Companion();
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Resolved on the first getViewModel call through ViewModelProviders scoped to this fragment,
     * so the same PlazaViewModel outlives configuration changes. That first call fails if
     * viewModelFactory is still unset.
     */
    private final Lazy<PlazaViewModel> viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of((Fragment) this, getViewModelFactory()).get(PlazaViewModel.class));
    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);
    private HashMap viewCache;

    /**
     * Built once per fragment instance, not once per view, and attached to the new RecyclerView in
     * each onActivityCreated.
     */
    private final PlazaAdapter plazaAdapter;

    private final PlazaViewModel getViewModel() {
        Lazy<PlazaViewModel> lazy = this.viewModelLazy;
        KProperty property = propertyDelegates[0];
        return (PlazaViewModel) lazy.getValue();
    }

    public final void setBinding(FragmentPlazaBinding plazaBinding) {
        this.bindingDelegate.setValue((Fragment) this, propertyDelegates[1], plazaBinding);
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public PlazaFragment() {
        PlazaAdapter plazaAdapter = new PlazaAdapter();
        // Only article rows open details; taps on other rows do nothing. The details screen gets
        // the article id and a key naming which details fragment to show.
        plazaAdapter.setOnItemClickAction((view, position) -> {
            Item item = plazaAdapter.getItem(position);
            if (item instanceof Article) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_ARTICLE");
                bundle.putInt("ARTICLE_ID", ((Article) item).getId());
                startActivityWithArgs(DetailsActivity.class, bundle);
            }
            return Unit.INSTANCE;
        });
        // Reaching the end of the list asks the view model for the next page; the results arrive
        // through the articles observer.
        plazaAdapter.setOnLoadMoreAction(() -> {
            getViewModel().loadMore();
            return Unit.INSTANCE;
        });
        this.plazaAdapter = plazaAdapter;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            // Throws Kotlin's uninitialized property error when PlazaFragmentInjector has not yet
            // set viewModelFactory.
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return factory;
    }

    public final FragmentPlazaBinding getBinding() {
        return (FragmentPlazaBinding) this.bindingDelegate.getValue((Fragment) this, propertyDelegates[1]);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentPlazaBinding binding = getBinding();
        RecyclerView recyclerView = binding.rvPlaza;
        // Two columns laid out vertically; the 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        RecyclerView recyclerView2 = binding.rvPlaza;
        recyclerView2.setAdapter(plazaAdapter);
        binding.srlPlaza.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                PlazaFragment.this.getViewModel().refresh();
            }
        });
        plazaAdapter.setOnMarketClickListener((market, position) -> {
            // Each market tap opens the web view with the market's URL; String.valueOf turns a
            // null URL into the text null.
            startActivityWithArgs(WebViewActivity.class, CommonUtilKt.bundleOf(new Pair[]{
                    TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_WEB_VIEW"),
                    TuplesKt.to("URL", String.valueOf(market.getUrl()))
            }));
            return Unit.INSTANCE;
        });
        LiveData<Resource<List<Market>>> markets = getViewModel().getMarkets();
        LifecycleOwner owner = getViewLifecycleOwner();

        // Market loading is ignored, a loaded list goes to the banner, and errors are only logged,
        // so a failed load leaves the banner as it was.
        markets.observe(owner, (android.arch.lifecycle.Observer) new StatusObserver<List<Market>>(
                marketList -> {
                    return Unit.INSTANCE;
                },
                marketList -> {
                    plazaAdapter.setMarkets(marketList);
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    CommonUtilKt.logDebug(String.valueOf(error));
                    return Unit.INSTANCE;
                }
        ));

        // The spinner is forced on only for page 1, so loading later pages does not show it.
        getViewModel().getArticles().observe(owner, (android.arch.lifecycle.Observer) new StatusObserver<List<Article>>(
                articles -> {
                    if (getViewModel().isFirstPage()) {
                        SwipeRefreshLayout swipeRefreshLayout = getBinding().srlPlaza;
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    return Unit.INSTANCE;
                },
                articles -> {
                    // Page 1 replaces the list and later pages are appended. A page of 10 or more
                    // keeps load-more open, while a shorter or null page calls loadCompleted. For
                    // example, 7 articles on page 3 are appended and then loading stops.
                    if (getViewModel().isFirstPage()) {
                        SwipeRefreshLayout swipeRefreshLayout = getBinding().srlPlaza;
                        swipeRefreshLayout.setRefreshing(false);
                        plazaAdapter.setData(articles);
                        if (articles != null) {
                            if (articles.size() >= 10) {
                                return Unit.INSTANCE;
                            }
                        }
                    } else if (articles != null) {
                        plazaAdapter.addAllData(articles);
                        if (articles.size() >= 10) {
                            return Unit.INSTANCE;
                        }
                    }
                    plazaAdapter.loadCompleted();
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    // The error is toasted in every case. On page 1 the spinner stops, and an
                    // empty adapter shows the empty state; a failed later page marks load-more as
                    // failed instead.
                    CommonUtilKt.showToast(error);
                    if (getViewModel().isFirstPage()) {
                        SwipeRefreshLayout swipeRefreshLayout = getBinding().srlPlaza;
                        swipeRefreshLayout.setRefreshing(false);
                        if (plazaAdapter.getData().isEmpty()) {
                            plazaAdapter.showEmptyState();
                            return Unit.INSTANCE;
                        }
                    } else {
                        plazaAdapter.loadFailed();
                    }
                    return Unit.INSTANCE;
                }
        ));

        getViewModel().getUser().observe(owner, user -> {
            // reload the lists when the user changes
            getViewModel().refresh();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the delegate so that getBinding in onActivityCreated reads this same instance.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_plaza, container, false);
        FragmentPlazaBinding binding = (FragmentPlazaBinding) inflate;
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared; the adapter and view model stay for the next view.
        clearCache();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the title under the TITLE key in the new fragment's arguments.
         */
        public final PlazaFragment newInstance(String title) {
            PlazaFragment fragment = new PlazaFragment();

            Bundle args = new Bundle();
            args.putString("TITLE", title);
            fragment.setArguments(args);

            return fragment;
        }
    }
}
