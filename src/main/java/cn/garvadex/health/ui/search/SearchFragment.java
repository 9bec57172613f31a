/*
 * Shows paged disease search results for the SEARCH_KEY argument and lets the user narrow them
 * down. onCreateView inflates the layout into the binding. onActivityCreated then wires the submit
 * and cancel handlers to dialogs, attaches SearchAdapter to the list, observes the view model's
 * search results to fill or extend the adapter, and subscribes to registry slots keyed by Crop,
 * ChooseEmptyCrop, ChooseDiseaseType and SearchBookKey, which feed choices back into the view
 * model, before running the first search. The lazily built view model needs viewModelFactory set
 * first, as SearchFragmentInjector does.
 */
package cn.garvadex.health.ui.search;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.SearchBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.ChooseDiseaseType;
import cn.garvadex.health.repository.model.ChooseEmptyCrop;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.SearchBookKey;
import cn.garvadex.health.repository.model.SearchDisease;
import cn.garvadex.health.repository.model.Title;
import cn.garvadex.health.ui.choose.crop.CropListFragment;
import cn.garvadex.health.ui.choose.diseasetype.DiseaseTypeFragment;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.Item;
import cn.melsalin.resource.Resource;

import java.util.HashMap;
import java.util.List;

public final class SearchFragment extends BaseFragment implements SubcomponentMarker {

  /**
   * Property references passed as the KProperty argument to the delegates: index 0 is viewModel
   * and index 1 is binding. getViewModel, getBinding and setBinding read these fixed indexes, so
   * the order must stay as is.
   */
  static final KProperty[] $$delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/search/SearchViewModel;")),
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentSearchBinding;"))
  };
  public static final Companion Companion = new Companion(null);
  /**
   * Runs only on first access. It asks ViewModelProviders, scoped to this fragment, for
   * SearchViewModel through the injected factory, so later calls reuse the same instance. If this
   * runs before viewModelFactory is set, getViewModelFactory throws.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<SearchViewModel>() {
    @Override
    public final SearchViewModel invoke() {
      return ViewModelProviders.of(SearchFragment.this, getViewModelFactory()).get(SearchViewModel.class);
    }
  });
  /**
   * The binding is kept through the BindingProperty that BindingDelegates.autoCleared builds for
   * this fragment, and every read and write passes the reference at index 1.
   */
  private final BindingProperty binding$delegate = BindingDelegates.autoCleared(this);
  /**
   * Public so SearchFragmentInjector can assign it; it is read only through getViewModelFactory.
   */
  public ViewModelProvider.Factory viewModelFactory;
  private HashMap _$_findViewCache;
  /**
   * Built in the constructor with its click and load-more actions, and attached to the list later,
   * in onActivityCreated.
   */
  private final SearchAdapter adapter;

  public SearchFragment() {
    final SearchAdapter searchAdapter = new SearchAdapter();
    // Opens the disease details for a tapped search result
    searchAdapter.setOnItemClickAction(new Function2<View, Integer, Unit>() {
      @Override
      public Unit invoke(View view, Integer position) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        // Rows that are not SearchDisease do nothing. A disease row starts DetailsActivity with
        // FRAGMENT_KEY set to the disease-details value and DISEASE_ID set to that row's diss_id.
        Item item = (Item) searchAdapter.getItem(position);
        if (item instanceof SearchDisease) {
          Bundle bundle = new Bundle();
          bundle.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_DISEASE");
          bundle.putInt("DISEASE_ID", ((SearchDisease) item).getDiss_id());
          SearchFragment.this.launchActivity(DetailsActivity.class, bundle);
        }
        return Unit.INSTANCE;
      }
    });
    searchAdapter.setOnLoadMoreAction(new Function0<Unit>() {
      @Override
      public Unit invoke() {
        // getViewModel is resolved when the action runs, not during construction, so the factory
        // only has to be injected by the time the user scrolls.
        getViewModel().nextPage();
        return Unit.INSTANCE;
      }
    });
    adapter = searchAdapter;
  }

  /**
   * Returns the view model from the lazy delegate, creating it on the first call.
   */
  private final SearchViewModel getViewModel() {
    Lazy lazy = this.viewModel$delegate;
    KProperty property = $$delegatedProperties[0];
    return (SearchViewModel) lazy.getValue();
  }

  public final void setBinding(SearchBinding binding) {
    // A null binding is rejected before it reaches the delegate.
    Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
    binding$delegate.setValue(this, $$delegatedProperties[1], binding);
  }

  @Override
  public void clearCache() {
    // Does nothing when no view cache exists; onDestroyView calls this.
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    ViewModelProvider.Factory factory = viewModelFactory;
    // Throws Kotlin's uninitialized-property exception, naming factory, when no injector has
    // assigned viewModelFactory yet.
    if (factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("factory");
    }
    return factory;
  }

  public final SearchBinding getBinding() {
    // Valid only after onCreateView has stored a binding through setBinding.
    return (SearchBinding) binding$delegate.getValue(this, $$delegatedProperties[1]);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Everything below relies on the binding that onCreateView stored.
    final SearchBinding searchBinding = getBinding();
    // Submit hides the keyboard and shows DiseaseTypeFragment as a dialog in the child fragment
    // manager.
    Function0<Unit> submitAction = new Function0<Unit>() {
      @Override
      public Unit invoke() {
        SearchFragment.this.hideKeyboard();
        DiseaseTypeFragment diseaseTypeFragment = DiseaseTypeFragment.Companion.newInstance();
        diseaseTypeFragment.setDismissListener(new Function0<Unit>() {
          @Override
          public Unit invoke() {
            // After the dialog is dismissed, the keyboard is hidden again 16 ms later. The call is
            // posted to the results list's handler rather than made inside the dismiss callback.
            searchBinding.resultsList.postDelayed(new Runnable() {
              @Override
              public final void run() {
                SearchFragment.this.hideKeyboard();
              }
            }, 16L);
            return Unit.INSTANCE;
          }
        });
        diseaseTypeFragment.show(SearchFragment.this.getChildFragmentManager(), "选择病虫害类型");
        return Unit.INSTANCE;
      }
    };
    searchBinding.setSubmitHandler(new ActionCallback(submitAction));
    // Cancel follows the same pattern as submit, but shows CropListFragment created with 0 and
    // false, and hides the keyboard with the same delay on dismissal.
    Function0<Unit> cancelAction = new Function0<Unit>() {
      @Override
      public Unit invoke() {
        SearchFragment.this.hideKeyboard();
        CropListFragment cropListFragment = CropListFragment.FACTORY.newInstance(0, false);
        cropListFragment.setOnDismissListener(new Function0<Unit>() {
          @Override
          public Unit invoke() {
            searchBinding.resultsList.postDelayed(new Runnable() {
              @Override
              public final void run() {
                SearchFragment.this.hideKeyboard();
              }
            }, 16L);
            return Unit.INSTANCE;
          }
        });
        cropListFragment.show(SearchFragment.this.getChildFragmentManager(), "选择作物");
        return Unit.INSTANCE;
      }
    };
    searchBinding.setCancelHandler(new ActionCallback(cancelAction));
    RecyclerView rvSearch = searchBinding.resultsList;
    Intrinsics.checkExpressionValueIsNotNull(rvSearch, "rvSearch");
    Context context = this.getContext();
    rvSearch.setLayoutManager(new LinearLayoutManager(context));
    RecyclerView rvSearch2 = searchBinding.resultsList;
    Intrinsics.checkExpressionValueIsNotNull(rvSearch2, "rvSearch");
    // Attaches the adapter that was built, with its actions, in the constructor.
    rvSearch2.setAdapter(adapter);
    RecyclerView rvSearch3 = searchBinding.resultsList;
    Intrinsics.checkExpressionValueIsNotNull(rvSearch3, "rvSearch");
    CommonUtilKt.disableChangeAnimations(rvSearch3);
    // Giving the binding the view model and the view lifecycle owner lets layout expressions
    // observe LiveData only while the view exists.
    searchBinding.setViewModel(getViewModel());
    LifecycleOwner owner = this.getViewLifecycleOwner();
    searchBinding.setLifecycleOwner(owner);
    String searchKey;
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      searchKey = arguments.getString("SEARCH_KEY");
    } else {
      searchKey = null;
    }
    // A missing or empty SEARCH_KEY calls goBack and returns before any observer is registered or
    // any search runs. The handlers and list set up above stay in place.
    if (searchKey == null || searchKey.length() == 0) {
      this.goBack();
      return;
    }
    LiveData<Resource<List<SearchDisease>>> data = getViewModel().getSearchResults();
    Function1<List<SearchDisease>, Unit> loadingCallback = new Function1<List<SearchDisease>, Unit>() {
      @Override
      public Unit invoke(List<SearchDisease> t) {
        // The loading state is shown only while the first page loads. Mask 3 makes both boolean
        // arguments take their declared defaults, so the false values passed here are ignored.
        if (SearchFragment.this.getViewModel().isFirstPage()) {
          BaseFragment.showLoading$default(SearchFragment.this, false, false, 3, null);
        }
        return Unit.INSTANCE;
      }
    };
    Function1<List<SearchDisease>, Unit> successCallback = new Function1<List<SearchDisease>, Unit>() {
      @Override
      public Unit invoke(List<SearchDisease> data) {
        // First page: mask 2 defaults only the second argument, so the first is an explicit false.
        // The adapter data is replaced, and paging ends if data is null or holds fewer than 10
        // rows. Later pages: null ends paging, otherwise rows are appended and a page under 10
        // ends it. Example: page 1 with 10 rows keeps load-more on; page 2 with 4 rows appends
        // them for 14 in total and calls loadCompleted.
        if (SearchFragment.this.getViewModel().isFirstPage()) {
          BaseFragment.showLoading$default(SearchFragment.this, false, false, 2, null);
          SearchAdapter adapterOf = SearchFragment.this.adapter;
          adapterOf.setData(data);
          if (data == null || data.size() < 10) {
            SearchFragment.this.adapter.loadCompleted();
          }
        } else if (data == null) {
          SearchFragment.this.adapter.loadCompleted();
        } else {
          SearchAdapter adapterOf2 = SearchFragment.this.adapter;
          adapterOf2.addAllData(data);
          if (data.size() < 10) {
            SearchFragment.this.adapter.loadCompleted();
          }
        }
        return Unit.INSTANCE;
      }
    };
    Function1<String, Unit> errorCallback = new Function1<String, Unit>() {
      @Override
      public Unit invoke(String message) {
        // Every error shows the message as a toast. On the first page, loading stops and the empty
        // state is shown. On later pages, only load-more is marked failed, and the rows already
        // shown are left alone.
        CommonUtilKt.showToast(message);
        if (SearchFragment.this.getViewModel().isFirstPage()) {
          BaseFragment.showLoading$default(SearchFragment.this, false, false, 2, null);
          SearchFragment.this.adapter.showEmptyState();
        } else {
          SearchFragment.this.adapter.loadFailed();
        }
        return Unit.INSTANCE;
      }
    };
    // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed, and
    // onActivityCreated registers a fresh one on the next view.
    data.observe(owner, new StatusObserver(loadingCallback, successCallback, errorCallback));
    String titleText = getString(R.string.title_search);
    Intrinsics.checkExpressionValueIsNotNull(titleText, "getString(R.string.title_search)");
    final Title title = new Title(titleText);
    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
    // Publishes the title under Title.class in the shared registry. An existing slot gets
    // postValue, which is delivered later on the main thread. A missing slot is created already
    // holding the title through setValue, so observers added afterwards receive it at once.
    if (registry.getLiveDataMap().containsKey(Title.class)) {
      MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(Title.class);
      if (liveData != null) {
        liveData.postValue(title);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData<>();
      liveData.setValue(title);
      registry.getLiveDataMap().put(Title.class, liveData);
    }
    registry = LiveDataRegistry.INSTANCE;
    LifecycleOwner owner1 = this.getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner1, "viewLifecycleOwner");
    Observer listener = new Observer() {
      @Override
      public final void onChanged(Object v) {
        // A non-null Crop becomes the view model's selected crop, and then the slot is reset to
        // null. LiveData hands its latest value to each newly active observer, so without the
        // reset the same Crop would be applied again. Null values, including the reset itself, are
        // ignored.
        if (v != null) {
          getViewModel().setSelectedCrop((Crop) v);
          LiveDataRegistry observerRegistry = LiveDataRegistry.INSTANCE;
          if (observerRegistry.getLiveDataMap().containsKey(Crop.class)) {
            MutableLiveData liveData = (MutableLiveData) observerRegistry.getLiveDataMap().get(Crop.class);
            if (liveData != null) {
              liveData.postValue(null);
            }
          } else {
            MutableLiveData liveData = new MutableLiveData<>();
            liveData.setValue(null);
            observerRegistry.getLiveDataMap().put(Crop.class, liveData);
          }
        }
      }
    };
    // Subscribes to the Crop slot. If the slot is absent, an empty one is created and stored, so a
    // later post to Crop.class reaches this observer.
    if (registry.getLiveDataMap().containsKey(Crop.class)) {
      MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(Crop.class);
      if (liveData != null) {
        MutableLiveData observed = liveData;
        observed.observe(owner1, listener);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData<>();
      MutableLiveData created = liveData;
      created.observe(owner1, listener);
      registry.getLiveDataMap().put(Crop.class, created);
    }
    registry = LiveDataRegistry.INSTANCE;
    owner1 = this.getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner1, "viewLifecycleOwner");
    Observer listener1 = new Observer() {
      @Override
      public final void onChanged(Object v) {
        // Any non-null ChooseEmptyCrop clears the selected crop without reading the value, and the
        // slot is reset just as for Crop.
        if (v != null) {
          getViewModel().setSelectedCrop((Crop) null);
          LiveDataRegistry observerRegistry = LiveDataRegistry.INSTANCE;
          if (observerRegistry.getLiveDataMap().containsKey(ChooseEmptyCrop.class)) {
            MutableLiveData liveData = (MutableLiveData) observerRegistry.getLiveDataMap().get(ChooseEmptyCrop.class);
            if (liveData != null) {
              liveData.postValue(null);
            }
          } else {
            MutableLiveData liveData = new MutableLiveData<>();
            liveData.setValue(null);
            observerRegistry.getLiveDataMap().put(ChooseEmptyCrop.class, liveData);
          }
        }
      }
    };
    if (registry.getLiveDataMap().containsKey(ChooseEmptyCrop.class)) {
      MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(ChooseEmptyCrop.class);
      if (liveData != null) {
        MutableLiveData observed = liveData;
        observed.observe(owner1, listener1);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData<>();
      MutableLiveData created = liveData;
      created.observe(owner1, listener1);
      registry.getLiveDataMap().put(ChooseEmptyCrop.class, created);
    }
    registry = LiveDataRegistry.INSTANCE;
    owner1 = this.getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner1, "viewLifecycleOwner");
    Observer listener2 = new Observer() {
      @Override
      public final void onChanged(Object v) {
        if (v != null) {
          // Passes the chosen type into the view model, then clears the slot so the same choice is
          // not applied twice.
          getViewModel().setDiseaseType(((ChooseDiseaseType) v).getType());
          LiveDataRegistry observerRegistry = LiveDataRegistry.INSTANCE;
          if (observerRegistry.getLiveDataMap().containsKey(ChooseDiseaseType.class)) {
            MutableLiveData liveData = (MutableLiveData) observerRegistry.getLiveDataMap().get(ChooseDiseaseType.class);
            if (liveData != null) {
              liveData.postValue(null);
            }
          } else {
            MutableLiveData liveData = new MutableLiveData<>();
            liveData.setValue(null);
            observerRegistry.getLiveDataMap().put(ChooseDiseaseType.class, liveData);
          }
        }
      }
    };
    if (registry.getLiveDataMap().containsKey(ChooseDiseaseType.class)) {
      MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(ChooseDiseaseType.class);
      if (liveData != null) {
        MutableLiveData observed = liveData;
        observed.observe(owner1, listener2);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData<>();
      MutableLiveData created = liveData;
      created.observe(owner1, listener2);
      registry.getLiveDataMap().put(ChooseDiseaseType.class, created);
    }
    registry = LiveDataRegistry.INSTANCE;
    owner1 = this.getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner1, "viewLifecycleOwner");
    Observer listener3 = new Observer() {
      @Override
      public final void onChanged(Object v) {
        // A non-null SearchBookKey hides the keyboard. A null or empty key only shows the
        // empty_key toast; any other key is saved as a keyword and searched. The slot is reset in
        // both cases, so the same key event is handled once.
        if (v != null) {
          String key = ((SearchBookKey) v).getKey();
          SearchFragment.this.hideKeyboard();
          String keyText = key;
          if (keyText == null || keyText.length() == 0) {
            CommonUtilKt.showToast(R.string.empty_key);
          } else {
            getViewModel().saveSearchKeyword(key);
            getViewModel().search(key);
          }
          LiveDataRegistry observerRegistry = LiveDataRegistry.INSTANCE;
          if (observerRegistry.getLiveDataMap().containsKey(SearchBookKey.class)) {
            MutableLiveData liveData = (MutableLiveData) observerRegistry.getLiveDataMap().get(SearchBookKey.class);
            if (liveData != null) {
              liveData.postValue(null);
            }
          } else {
            MutableLiveData liveData = new MutableLiveData<>();
            liveData.setValue(null);
            observerRegistry.getLiveDataMap().put(SearchBookKey.class, liveData);
          }
        }
      }
    };
    if (registry.getLiveDataMap().containsKey(SearchBookKey.class)) {
      MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(SearchBookKey.class);
      if (liveData != null) {
        MutableLiveData observed = liveData;
        observed.observe(owner1, listener3);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData<>();
      MutableLiveData created = liveData;
      created.observe(owner1, listener3);
      registry.getLiveDataMap().put(SearchBookKey.class, created);
    }
    // The first search, using the argument key, runs only after every observer above is
    // registered.
    getViewModel().search(searchKey);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflates fragment_search without attaching it to the container. The binding is stored before
    // its root is returned, so onActivityCreated can read it.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(…search, container, false)");
    SearchBinding searchBinding = (SearchBinding) binding;
    setBinding(searchBinding);
    return searchBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Empties the view cache once the base class has torn down the view.
    clearCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    // On each start, hides the keyboard 50 ms later, posted on the root view, so it runs after
    // onStart has returned.
    getBinding().getRoot().postDelayed(new Runnable() {
      @Override
      public final void run() {
        SearchFragment.this.hideKeyboard();
      }
    }, 50L);
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Ignores its argument and calls the private constructor; the static Companion field is built
     * through it with null.
     */
    public Companion(Void marker) {
      this();
    }
  }
}
